{
  "EyeObj": [
    {
      "rid": 1,
      "id": 1001,
      "tr": "Paramol 500mg Tablets",
      "pr": "1.250",
      "co": "Petra Medical Industries",
      "country": "Jordan",
      "scis_fin": ["paracetamol"],
      "concs": ["500mg"],
      "sci": "Paracetamol",
      "img": "1001.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["paracetamol::dm-acetaminophen"],
      "pdf": "1001.pdf",
      "ara1": null,
      "pr_hosp": "0.841",
      "pr_pharm": "0.962",
      "pr_citizen": "1.202",
      "pr_taxed_hosp": "0.875",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010019",
      "domain_to_fn": "{\"A\": \"8001\", \"D\": \"8002\"}"
    },
    {
      "rid": 2,
      "id": 1002,
      "tr": "Paramol Extra Tablets",
      "pr": "1.600",
      "co": "Petra Medical Industries",
      "country": "Jordan",
      "scis_fin": ["paracetamol", "caffeine"],
      "concs": ["500mg", "65mg"],
      "sci": "Paracetamol + Caffeine",
      "img": "1002.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["paracetamol::dm-acetaminophen"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.077",
      "pr_pharm": "1.231",
      "pr_citizen": "1.538",
      "pr_taxed_hosp": "1.120",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010026",
      "domain_to_fn": null
    },
    {
      "rid": 3,
      "id": 1003,
      "tr": "Paramol 120mg/5ml Syrup",
      "pr": "1.100",
      "co": "Petra Medical Industries",
      "country": "Jordan",
      "scis_fin": ["acetaminophen"],
      "concs": ["120mg/5ml"],
      "sci": "Paracetamol",
      "img": "1003.jpg",
      "route": "oral.liquid",
      "daily_exact": null,
      "dailys_by_sci": ["acetaminophen::dm-acetaminophen"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "0.740",
      "pr_pharm": "0.846",
      "pr_citizen": "1.058",
      "pr_taxed_hosp": "0.770",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010033",
      "domain_to_fn": null
    },
    {
      "rid": 4,
      "id": 1004,
      "tr": "Ibufen 400mg Tablets",
      "pr": "1.850",
      "co": "Amman Generics",
      "country": "Jordan",
      "scis_fin": ["ibuprofen"],
      "concs": ["400mg"],
      "sci": "Ibuprofen",
      "img": "1004.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["ibuprofen::dm-ibuprofen"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.245",
      "pr_pharm": "1.423",
      "pr_citizen": "1.779",
      "pr_taxed_hosp": "1.295",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010040",
      "domain_to_fn": null
    },
    {
      "rid": 5,
      "id": 1005,
      "tr": "Ibufen 100mg/5ml Suspension",
      "pr": "1.450",
      "co": "Amman Generics",
      "country": "Jordan",
      "scis_fin": ["ibuprofen"],
      "concs": ["100mg/5ml"],
      "sci": "Ibuprofen",
      "img": "1005.jpg",
      "route": "oral.liquid",
      "daily_exact": null,
      "dailys_by_sci": ["ibuprofen::dm-ibuprofen"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "0.976",
      "pr_pharm": "1.115",
      "pr_citizen": "1.394",
      "pr_taxed_hosp": "1.015",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010057",
      "domain_to_fn": null
    },
    {
      "rid": 6,
      "id": 1006,
      "tr": "Amoclav 625mg Tablets",
      "pr": "4.900",
      "co": "Rhine Health GmbH",
      "country": "Germany",
      "scis_fin": ["amoxicillin", "clavulanic acid"],
      "concs": ["500mg", "125mg"],
      "sci": "Amoxicillin + Clavulanic acid",
      "img": "1006.jpg",
      "route": "oral.solid",
      "daily_exact": "dm-amoxicillin-clavulanate",
      "dailys_by_sci": ["amoxicillin::dm-amoxicillin"],
      "pdf": "1006.pdf",
      "ara1": null,
      "pr_hosp": "3.298",
      "pr_pharm": "3.769",
      "pr_citizen": "4.712",
      "pr_taxed_hosp": "3.430",
      "tax": "4%",
      "store_ar": "مستودع الأردن الطبي",
      "store_en": "Jordan Medical Store",
      "barcode": "6250000010064",
      "domain_to_fn": "{\"S\": \"8003\", \"P\": \"8004\"}"
    },
    {
      "rid": 7,
      "id": 1007,
      "tr": "Amoclav 1g Tablets",
      "pr": "6.200",
      "co": "Rhine Health GmbH",
      "country": "Germany",
      "scis_fin": ["amoxicillin", "clavulanic acid"],
      "concs": ["875mg", "125mg"],
      "sci": "Amoxicillin + Clavulanic acid",
      "img": "1007.jpg",
      "route": "oral.solid",
      "daily_exact": "dm-amoxicillin-clavulanate",
      "dailys_by_sci": ["amoxicillin::dm-amoxicillin"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "4.173",
      "pr_pharm": "4.769",
      "pr_citizen": "5.962",
      "pr_taxed_hosp": "4.340",
      "tax": "4%",
      "store_ar": "مستودع الأردن الطبي",
      "store_en": "Jordan Medical Store",
      "barcode": "6250000010071",
      "domain_to_fn": null
    },
    {
      "rid": 8,
      "id": 1008,
      "tr": "Amoxa 500mg Capsules",
      "pr": "2.350",
      "co": "Levant Pharma",
      "country": "Jordan",
      "scis_fin": ["amoxicillin"],
      "concs": ["500mg"],
      "sci": "Amoxicillin",
      "img": "1008.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["amoxicillin::dm-amoxicillin"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.582",
      "pr_pharm": "1.808",
      "pr_citizen": "2.260",
      "pr_taxed_hosp": "1.645",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010088",
      "domain_to_fn": null
    },
    {
      "rid": 9,
      "id": 1009,
      "tr": "Glucomet 500mg Tablets",
      "pr": "2.100",
      "co": "Deccan Remedies Ltd",
      "country": "India",
      "scis_fin": ["metformin"],
      "concs": ["500mg"],
      "sci": "Metformin",
      "img": "1009.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["metformin::dm-metformin"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.413",
      "pr_pharm": "1.615",
      "pr_citizen": "2.019",
      "pr_taxed_hosp": "1.470",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010095",
      "domain_to_fn": "{\"E\": \"8005\", \"D\": \"8006\"}"
    },
    {
      "rid": 10,
      "id": 1010,
      "tr": "Omepra 20mg Capsules",
      "pr": "3.750",
      "co": "Levant Pharma",
      "country": "Jordan",
      "scis_fin": ["omeprazole"],
      "concs": ["20mg"],
      "sci": "Omeprazole",
      "img": "1010.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "2.524",
      "pr_pharm": "2.885",
      "pr_citizen": "3.606",
      "pr_taxed_hosp": "2.625",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010101",
      "domain_to_fn": null
    },
    {
      "rid": 11,
      "id": 1011,
      "tr": "Atorva 20mg Tablets",
      "pr": "7.400",
      "co": "Thames Pharmaceuticals Ltd",
      "country": "United Kingdom",
      "scis_fin": ["atorvastatin"],
      "concs": ["20mg"],
      "sci": "Atorvastatin",
      "img": "1011.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["atorvastatin::dm-atorvastatin"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "4.981",
      "pr_pharm": "5.692",
      "pr_citizen": "7.115",
      "pr_taxed_hosp": "5.180",
      "tax": "4%",
      "store_ar": "مستودع الأردن الطبي",
      "store_en": "Jordan Medical Store",
      "barcode": "6250000010118",
      "domain_to_fn": null
    },
    {
      "rid": 12,
      "id": 1012,
      "tr": "Amlo 5mg Tablets",
      "pr": "3.200",
      "co": "Najd Pharmaceutical Co.",
      "country": "Saudi Arabia",
      "scis_fin": ["amlodipine"],
      "concs": ["5mg"],
      "sci": "Amlodipine",
      "img": "1012.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "2.154",
      "pr_pharm": "2.462",
      "pr_citizen": "3.077",
      "pr_taxed_hosp": "2.240",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010125",
      "domain_to_fn": null
    },
    {
      "rid": 13,
      "id": 1013,
      "tr": "Losar Plus 50/12.5mg Tablets",
      "pr": "6.850",
      "co": "Thames Pharmaceuticals Ltd",
      "country": "United Kingdom",
      "scis_fin": ["losartan", "hydrochlorothiazide"],
      "concs": ["50mg", "12.5mg"],
      "sci": "Losartan + Hydrochlorothiazide",
      "img": "1013.jpg",
      "route": "oral.solid",
      "daily_exact": "dm-losartan-hydrochlorothiazide",
      "dailys_by_sci": ["losartan::dm-losartan"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "4.611",
      "pr_pharm": "5.269",
      "pr_citizen": "6.587",
      "pr_taxed_hosp": "4.795",
      "tax": "4%",
      "store_ar": "مستودع الأردن الطبي",
      "store_en": "Jordan Medical Store",
      "barcode": "6250000010132",
      "domain_to_fn": null
    },
    {
      "rid": 14,
      "id": 1014,
      "tr": "Losar 50mg Tablets",
      "pr": "5.600",
      "co": "Thames Pharmaceuticals Ltd",
      "country": "United Kingdom",
      "scis_fin": ["losartan"],
      "concs": ["50mg"],
      "sci": "Losartan",
      "img": "1014.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": ["losartan::dm-losartan"],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "3.769",
      "pr_pharm": "4.308",
      "pr_citizen": "5.385",
      "pr_taxed_hosp": "3.920",
      "tax": "4%",
      "store_ar": "مستودع الأردن الطبي",
      "store_en": "Jordan Medical Store",
      "barcode": "6250000010149",
      "domain_to_fn": null
    },
    {
      "rid": 15,
      "id": 1015,
      "tr": "Salbo Inhaler 100mcg",
      "pr": "2.950",
      "co": "Deccan Remedies Ltd",
      "country": "India",
      "scis_fin": ["salbutamol"],
      "concs": ["100mcg/dose"],
      "sci": "Salbutamol",
      "img": "1015.jpg",
      "route": "inhalational",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.986",
      "pr_pharm": "2.269",
      "pr_citizen": "2.837",
      "pr_taxed_hosp": "2.065",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010156",
      "domain_to_fn": null
    },
    {
      "rid": 16,
      "id": 1016,
      "tr": "Cetrin 10mg Tablets",
      "pr": "1.950",
      "co": "Najd Pharmaceutical Co.",
      "country": "Saudi Arabia",
      "scis_fin": ["cetirizine"],
      "concs": ["10mg"],
      "sci": "Cetirizine",
      "img": "1016.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.312",
      "pr_pharm": "1.500",
      "pr_citizen": "1.875",
      "pr_taxed_hosp": "1.365",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010163",
      "domain_to_fn": null
    },
    {
      "rid": 17,
      "id": 1017,
      "tr": "Azimax 500mg Tablets",
      "pr": "4.150",
      "co": "Amman Generics",
      "country": "Jordan",
      "scis_fin": ["azithromycin"],
      "concs": ["500mg"],
      "sci": "Azithromycin",
      "img": "1017.jpg",
      "route": "oral.solid",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "2.793",
      "pr_pharm": "3.192",
      "pr_citizen": "3.990",
      "pr_taxed_hosp": "2.905",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010170",
      "domain_to_fn": null
    },
    {
      "rid": 18,
      "id": 1016,
      "tr": "Cetrin 10mg Tablets",
      "pr": "1.950",
      "co": "Gulf Remedies Co.",
      "country": "United Arab Emirates",
      "scis_fin": ["cetirizine"],
      "concs": ["10mg"],
      "sci": "Cetirizine",
      "img": "1016.jpg",
      "route": "Oral",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "1.312",
      "pr_pharm": "1.500",
      "pr_citizen": "1.875",
      "pr_taxed_hosp": "1.365",
      "tax": "4%",
      "store_ar": "مستودع الشرق للأدوية",
      "store_en": "Al Sharq Drug Store",
      "barcode": "6250000010187",
      "domain_to_fn": null
    },
    {
      "rid": 19,
      "id": 1018,
      "tr": "Vitamax Multivitamin Tablets",
      "pr": "3.500",
      "co": "Amman Generics",
      "country": "Jordan",
      "scis_fin": ["retinol", "cholecalciferol", "ascorbic acid", "thiamine", "riboflavin", "pyridoxine", "cyanocobalamin"],
      "concs": ["800mcg", "5mcg", "80mg", "1.1mg", "1.4mg", "1.4mg", "2.5mcg"],
      "sci": "Multivitamin",
      "img": "1018.jpg",
      "route": "Oral",
      "daily_exact": null,
      "dailys_by_sci": [],
      "pdf": null,
      "ara1": null,
      "pr_hosp": "2.356",
      "pr_pharm": "2.692",
      "pr_citizen": "3.365",
      "pr_taxed_hosp": "2.450",
      "tax": "4%",
      "store_ar": "مستودع عمان للأدوية",
      "store_en": "Amman Drug Store",
      "barcode": "6250000010194",
      "domain_to_fn": null
    }
  ],
  "SciFinClass": [
    {
      "id": 101,
      "sci_wiki": "Paracetamol",
      "all_tags": ["analgesic", "antipyretic"],
      "all_conditions": ["pain", "fever", "headache"],
      "scis_all": ["paracetamol", "acetaminophen"],
      "eyeids": [1001, 1002, 1003],
      "dbank_id": "DB00316",
      "info_cas": "103-90-2",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Paracetamol",
      "info_pregCategs": "Australian pregnancy category A"
    },
    {
      "id": 102,
      "sci_wiki": "Ibuprofen",
      "all_tags": ["analgesic", "antipyretic", "nsaid"],
      "all_conditions": ["pain", "fever", "rheumatoid arthritis"],
      "scis_all": ["ibuprofen"],
      "eyeids": [1004, 1005],
      "dbank_id": "DB01050",
      "info_cas": "15687-27-1",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Ibuprofen",
      "info_pregCategs": "US pregnancy category C,,Australian pregnancy category C"
    },
    {
      "id": 103,
      "sci_wiki": "Amoxicillin",
      "all_tags": ["antibiotic", "penicillin"],
      "all_conditions": ["bacterial infections", "community-acquired pneumonia"],
      "scis_all": ["amoxicillin"],
      "eyeids": [1006, 1007, 1008],
      "dbank_id": "DB01060",
      "info_cas": "26787-78-0",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Amoxicillin",
      "info_pregCategs": "US pregnancy category B,,Australian pregnancy category A"
    },
    {
      "id": 104,
      "sci_wiki": "Clavulanic acid",
      "all_tags": ["beta-lactamase inhibitor"],
      "all_conditions": ["bacterial infections"],
      "scis_all": ["clavulanic acid"],
      "eyeids": [1006, 1007],
      "dbank_id": "DB00766",
      "info_cas": "58001-44-8",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Clavulanic_acid",
      "info_pregCategs": "US pregnancy category B"
    },
    {
      "id": 105,
      "sci_wiki": "Metformin",
      "all_tags": ["antidiabetic", "biguanide"],
      "all_conditions": ["type 2 diabetes"],
      "scis_all": ["metformin"],
      "eyeids": [1009],
      "dbank_id": "DB00331",
      "info_cas": "657-24-9",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Metformin",
      "info_pregCategs": "US pregnancy category B,,Australian pregnancy category C"
    },
    {
      "id": 106,
      "sci_wiki": "Omeprazole",
      "all_tags": ["proton pump inhibitor"],
      "all_conditions": ["gastroesophageal reflux disease", "peptic ulcer"],
      "scis_all": ["omeprazole"],
      "eyeids": [1010],
      "dbank_id": "DB00338",
      "info_cas": "73590-58-6",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Omeprazole",
      "info_pregCategs": "US pregnancy category C,,Australian pregnancy category B3"
    },
    {
      "id": 107,
      "sci_wiki": "Atorvastatin",
      "all_tags": ["statin", "lipid-lowering agent"],
      "all_conditions": ["high cholesterol"],
      "scis_all": ["atorvastatin"],
      "eyeids": [1011],
      "dbank_id": "DB01076",
      "info_cas": "134523-00-5",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Atorvastatin",
      "info_pregCategs": "US pregnancy category X,,Australian pregnancy category D"
    },
    {
      "id": 108,
      "sci_wiki": "Amlodipine",
      "all_tags": ["antihypertensive", "calcium channel blocker"],
      "all_conditions": ["hypertension", "angina"],
      "scis_all": ["amlodipine"],
      "eyeids": [1012],
      "dbank_id": "DB00381",
      "info_cas": "88150-42-9",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Amlodipine",
      "info_pregCategs": "US pregnancy category C,,Australian pregnancy category C"
    },
    {
      "id": 109,
      "sci_wiki": "Losartan",
      "all_tags": ["antihypertensive", "angiotensin ii receptor blocker"],
      "all_conditions": ["hypertension"],
      "scis_all": ["losartan"],
      "eyeids": [1013, 1014],
      "dbank_id": "DB00678",
      "info_cas": "114798-26-4",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Losartan",
      "info_pregCategs": "US pregnancy category D,,Australian pregnancy category D"
    },
    {
      "id": 110,
      "sci_wiki": "Hydrochlorothiazide",
      "all_tags": ["antihypertensive", "thiazide diuretic"],
      "all_conditions": ["hypertension", "edema"],
      "scis_all": ["hydrochlorothiazide"],
      "eyeids": [1013],
      "dbank_id": "DB00999",
      "info_cas": "58-93-5",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Hydrochlorothiazide",
      "info_pregCategs": "US pregnancy category B,,Australian pregnancy category C"
    },
    {
      "id": 111,
      "sci_wiki": "Salbutamol",
      "all_tags": ["bronchodilator", "beta2 agonist"],
      "all_conditions": ["asthma"],
      "scis_all": ["salbutamol"],
      "eyeids": [1015],
      "dbank_id": "DB01001",
      "info_cas": "18559-94-9",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Salbutamol",
      "info_pregCategs": "US pregnancy category C,,Australian pregnancy category A"
    },
    {
      "id": 112,
      "sci_wiki": "Cetirizine",
      "all_tags": ["antihistamine"],
      "all_conditions": ["allergic rhinitis", "urticaria"],
      "scis_all": ["cetirizine"],
      "eyeids": [1016],
      "dbank_id": "DB00341",
      "info_cas": "83881-51-0",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Cetirizine",
      "info_pregCategs": "US pregnancy category B,,Australian pregnancy category B2"
    },
    {
      "id": 113,
      "sci_wiki": "Azithromycin",
      "all_tags": ["antibiotic", "macrolide"],
      "all_conditions": ["bacterial infections", "community-acquired pneumonia"],
      "scis_all": ["azithromycin"],
      "eyeids": [1017],
      "dbank_id": "DB00207",
      "info_cas": "83905-01-5",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Azithromycin",
      "info_pregCategs": "US pregnancy category B,,Australian pregnancy category B1"
    },
    {
      "id": 114,
      "sci_wiki": "Caffeine",
      "all_tags": ["stimulant"],
      "all_conditions": ["headache"],
      "scis_all": ["caffeine"],
      "eyeids": [1002],
      "dbank_id": "DB00201",
      "info_cas": "58-08-2",
      "info_inchi": null,
      "info_wikiurl": "https://en.wikipedia.org/wiki/Caffeine",
      "info_pregCategs": null
    }
  ],
  "Sci_IdentifierClass": [
    {
      "sci": "paracetamol",
      "unisci": "paracetamol",
      "finId": 101,
      "eyeIds": [1001, 1002, 1003],
      "combs": "[[\"paracetamol\", \"caffeine\"]]"
    },
    {
      "sci": "acetaminophen",
      "unisci": "paracetamol",
      "finId": 101,
      "eyeIds": [1003],
      "combs": null
    },
    {
      "sci": "ibuprofen",
      "unisci": "ibuprofen",
      "finId": 102,
      "eyeIds": [1004, 1005],
      "combs": null
    },
    {
      "sci": "amoxicillin",
      "unisci": "amoxicillin",
      "finId": 103,
      "eyeIds": [1006, 1007, 1008],
      "combs": "[[\"amoxicillin\", \"clavulanic acid\"]]"
    },
    {
      "sci": "clavulanic acid",
      "unisci": "clavulanic acid",
      "finId": 104,
      "eyeIds": [1006, 1007],
      "combs": "[[\"amoxicillin\", \"clavulanic acid\"]]"
    },
    {
      "sci": "metformin",
      "unisci": "metformin",
      "finId": 105,
      "eyeIds": [1009],
      "combs": null
    },
    {
      "sci": "omeprazole",
      "unisci": "omeprazole",
      "finId": 106,
      "eyeIds": [1010],
      "combs": null
    },
    {
      "sci": "atorvastatin",
      "unisci": "atorvastatin",
      "finId": 107,
      "eyeIds": [1011],
      "combs": null
    },
    {
      "sci": "amlodipine",
      "unisci": "amlodipine",
      "finId": 108,
      "eyeIds": [1012],
      "combs": null
    },
    {
      "sci": "losartan",
      "unisci": "losartan",
      "finId": 109,
      "eyeIds": [1013, 1014],
      "combs": "[[\"losartan\", \"hydrochlorothiazide\"]]"
    },
    {
      "sci": "hydrochlorothiazide",
      "unisci": "hydrochlorothiazide",
      "finId": 110,
      "eyeIds": [1013],
      "combs": "[[\"losartan\", \"hydrochlorothiazide\"]]"
    },
    {
      "sci": "salbutamol",
      "unisci": "salbutamol",
      "finId": 111,
      "eyeIds": [1015],
      "combs": null
    },
    {
      "sci": "cetirizine",
      "unisci": "cetirizine",
      "finId": 112,
      "eyeIds": [1016],
      "combs": null
    },
    {
      "sci": "azithromycin",
      "unisci": "azithromycin",
      "finId": 113,
      "eyeIds": [1017],
      "combs": null
    },
    {
      "sci": "caffeine",
      "unisci": "caffeine",
      "finId": 114,
      "eyeIds": [1002],
      "combs": "[[\"paracetamol\", \"caffeine\"]]"
    }
  ],
  "Tag_to_finids_clazz": [
    {
      "title": "analgesic",
      "finids": [101, 102]
    },
    {
      "title": "angiotensin ii receptor blocker",
      "finids": [109]
    },
    {
      "title": "antibiotic",
      "finids": [103, 113]
    },
    {
      "title": "antidiabetic",
      "finids": [105]
    },
    {
      "title": "antihistamine",
      "finids": [112]
    },
    {
      "title": "antihypertensive",
      "finids": [108, 109, 110]
    },
    {
      "title": "antipyretic",
      "finids": [101, 102]
    },
    {
      "title": "beta-lactamase inhibitor",
      "finids": [104]
    },
    {
      "title": "beta2 agonist",
      "finids": [111]
    },
    {
      "title": "biguanide",
      "finids": [105]
    },
    {
      "title": "bronchodilator",
      "finids": [111]
    },
    {
      "title": "calcium channel blocker",
      "finids": [108]
    },
    {
      "title": "lipid-lowering agent",
      "finids": [107]
    },
    {
      "title": "macrolide",
      "finids": [113]
    },
    {
      "title": "nsaid",
      "finids": [102]
    },
    {
      "title": "penicillin",
      "finids": [103]
    },
    {
      "title": "proton pump inhibitor",
      "finids": [106]
    },
    {
      "title": "statin",
      "finids": [107]
    },
    {
      "title": "stimulant",
      "finids": [114]
    },
    {
      "title": "thiazide diuretic",
      "finids": [110]
    }
  ],
  "Condition_to_finids_clazz": [
    {
      "title": "allergic rhinitis",
      "finids": [112]
    },
    {
      "title": "angina",
      "finids": [108]
    },
    {
      "title": "asthma",
      "finids": [111]
    },
    {
      "title": "bacterial infections",
      "finids": [103, 104, 113]
    },
    {
      "title": "community-acquired pneumonia",
      "finids": [103, 113]
    },
    {
      "title": "edema",
      "finids": [110]
    },
    {
      "title": "fever",
      "finids": [101, 102]
    },
    {
      "title": "gastroesophageal reflux disease",
      "finids": [106]
    },
    {
      "title": "headache",
      "finids": [101, 114]
    },
    {
      "title": "high cholesterol",
      "finids": [107]
    },
    {
      "title": "hypertension",
      "finids": [108, 109, 110]
    },
    {
      "title": "pain",
      "finids": [101, 102]
    },
    {
      "title": "peptic ulcer",
      "finids": [106]
    },
    {
      "title": "rheumatoid arthritis",
      "finids": [102]
    },
    {
      "title": "type 2 diabetes",
      "finids": [105]
    },
    {
      "title": "urticaria",
      "finids": [112]
    }
  ],
  "Obj_dailymed": [
    {
      "idd": "dm-acetaminophen",
      "title": "ACETAMINOPHEN tablet",
      "sci": "acetaminophen",
      "indics": "6001",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6002",
      "overdosage": "",
      "preg": "",
      "contra": "",
      "warn_prec": "6003",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-ibuprofen",
      "title": "IBUPROFEN tablet, film coated",
      "sci": "ibuprofen",
      "indics": "6004",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6005",
      "overdosage": "",
      "preg": "6006",
      "contra": "6007",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-amoxicillin",
      "title": "AMOXICILLIN capsule",
      "sci": "amoxicillin",
      "indics": "6008",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6009",
      "overdosage": "",
      "preg": "",
      "contra": "6010",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-amoxicillin-clavulanate",
      "title": "AMOXICILLIN AND CLAVULANATE POTASSIUM tablet, film coated",
      "sci": "amoxicillin::clavulanic acid",
      "indics": "6011",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6012",
      "overdosage": "",
      "preg": "",
      "contra": "6013",
      "warn_prec": "",
      "se": "6014",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-metformin",
      "title": "METFORMIN HYDROCHLORIDE tablet",
      "sci": "metformin",
      "indics": "6015",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6016",
      "overdosage": "",
      "preg": "",
      "contra": "6017",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-atorvastatin",
      "title": "ATORVASTATIN CALCIUM tablet, film coated",
      "sci": "atorvastatin",
      "indics": "6018",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6019",
      "overdosage": "",
      "preg": "6020",
      "contra": "6021",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-losartan",
      "title": "LOSARTAN POTASSIUM tablet, film coated",
      "sci": "losartan",
      "indics": "6022",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6023",
      "overdosage": "",
      "preg": "6024",
      "contra": "6025",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    },
    {
      "idd": "dm-losartan-hydrochlorothiazide",
      "title": "LOSARTAN POTASSIUM AND HYDROCHLOROTHIAZIDE tablet, film coated",
      "sci": "losartan::hydrochlorothiazide",
      "indics": "6026",
      "pediatric": "",
      "geriatric": "",
      "dosage": "6027",
      "overdosage": "",
      "preg": "",
      "contra": "6028",
      "warn_prec": "",
      "se": "",
      "inter": "",
      "sp_pop": "",
      "pharma": "",
      "tox": ""
    }
  ],
  "Dbankclazz2": [
    {
      "dbankid": "DB00316",
      "title": "Paracetamol",
      "summary": "7001",
      "background": null,
      "indication": "7002"
    },
    {
      "dbankid": "DB01050",
      "title": "Ibuprofen",
      "summary": "7003",
      "background": null,
      "indication": "7004"
    },
    {
      "dbankid": "DB01060",
      "title": "Amoxicillin",
      "summary": "7005",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00766",
      "title": "Clavulanic acid",
      "summary": "7006",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00331",
      "title": "Metformin",
      "summary": "7007",
      "background": null,
      "indication": "7008"
    },
    {
      "dbankid": "DB00338",
      "title": "Omeprazole",
      "summary": "7009",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB01076",
      "title": "Atorvastatin",
      "summary": "7010",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00381",
      "title": "Amlodipine",
      "summary": "7011",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00678",
      "title": "Losartan",
      "summary": "7012",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00999",
      "title": "Hydrochlorothiazide",
      "summary": "7013",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB01001",
      "title": "Salbutamol",
      "summary": "7014",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00341",
      "title": "Cetirizine",
      "summary": "7015",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00207",
      "title": "Azithromycin",
      "summary": "7016",
      "background": null,
      "indication": null
    },
    {
      "dbankid": "DB00201",
      "title": "Caffeine",
      "summary": "7017",
      "background": null,
      "indication": null
    }
  ],
  "wiki_obj2": [
    {
      "url": "https://en.wikipedia.org/wiki/Paracetamol",
      "title": "paracetamol",
      "sects": ["Medical uses", "Adverse effects"],
      "listofdata": ["Medical uses::5001", "Adverse effects::5002"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Ibuprofen",
      "title": "ibuprofen",
      "sects": ["Medical uses", "Adverse effects"],
      "listofdata": ["Medical uses::5003", "Adverse effects::5004"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Amoxicillin",
      "title": "amoxicillin",
      "sects": ["Medical uses", "Adverse effects"],
      "listofdata": ["Medical uses::5005", "Adverse effects::5006"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Clavulanic_acid",
      "title": "clavulanic acid",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5007"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Metformin",
      "title": "metformin",
      "sects": ["Medical uses", "Adverse effects"],
      "listofdata": ["Medical uses::5008", "Adverse effects::5009"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Omeprazole",
      "title": "omeprazole",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5010"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Atorvastatin",
      "title": "atorvastatin",
      "sects": ["Medical uses", "Adverse effects"],
      "listofdata": ["Medical uses::5011", "Adverse effects::5012"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Amlodipine",
      "title": "amlodipine",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5013"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Losartan",
      "title": "losartan",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5014"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Hydrochlorothiazide",
      "title": "hydrochlorothiazide",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5015"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Salbutamol",
      "title": "salbutamol",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5016"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Cetirizine",
      "title": "cetirizine",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5017"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Azithromycin",
      "title": "azithromycin",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5018"]
    },
    {
      "url": "https://en.wikipedia.org/wiki/Caffeine",
      "title": "caffeine",
      "sects": ["Medical uses"],
      "listofdata": ["Medical uses::5019"]
    }
  ],
  "NodeX2": [
    {
      "id": 1,
      "text": "Gastro-intestinal system",
      "children": [20],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 1,
      "ar": "الجهاز الهضمي"
    },
    {
      "id": 20,
      "text": "Proton pump inhibitors",
      "children": [],
      "parents": [1],
      "jump_to_id": null,
      "eyesfin": [1010],
      "count": 1,
      "ar": "مثبطات مضخة البروتون"
    },
    {
      "id": 2,
      "text": "Cardiovascular system",
      "children": [21, 22, 23],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 4,
      "ar": "القلب والأوعية الدموية"
    },
    {
      "id": 21,
      "text": "Calcium-channel blockers",
      "children": [],
      "parents": [2],
      "jump_to_id": null,
      "eyesfin": [1012],
      "count": 1,
      "ar": "حاصرات قنوات الكالسيوم"
    },
    {
      "id": 22,
      "text": "Angiotensin-II receptor antagonists",
      "children": [],
      "parents": [2],
      "jump_to_id": null,
      "eyesfin": [1014, 1013],
      "count": 2,
      "ar": "حاصرات مستقبلات الأنجيوتنسين"
    },
    {
      "id": 23,
      "text": "Lipid-regulating drugs",
      "children": [24],
      "parents": [2],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 1,
      "ar": "خافضات الدهون"
    },
    {
      "id": 24,
      "text": "Statins",
      "children": [],
      "parents": [23],
      "jump_to_id": null,
      "eyesfin": [1011],
      "count": 1,
      "ar": "الستاتينات"
    },
    {
      "id": 3,
      "text": "Respiratory system",
      "children": [25, 26],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 2,
      "ar": "الجهاز التنفسي"
    },
    {
      "id": 25,
      "text": "Bronchodilators",
      "children": [],
      "parents": [3],
      "jump_to_id": null,
      "eyesfin": [1015],
      "count": 1,
      "ar": "موسعات القصبات"
    },
    {
      "id": 26,
      "text": "Antihistamines",
      "children": [],
      "parents": [3],
      "jump_to_id": null,
      "eyesfin": [1016],
      "count": 1,
      "ar": "مضادات الهيستامين"
    },
    {
      "id": 4,
      "text": "Central nervous system",
      "children": [27, 30],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 3,
      "ar": "الجهاز العصبي المركزي"
    },
    {
      "id": 27,
      "text": "Analgesics",
      "children": [28],
      "parents": [4],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 3,
      "ar": "المسكنات"
    },
    {
      "id": 28,
      "text": "Non-opioid analgesics",
      "children": [],
      "parents": [27],
      "jump_to_id": null,
      "eyesfin": [1001, 1002, 1003],
      "count": 3,
      "ar": "المسكنات غير الأفيونية"
    },
    {
      "id": 30,
      "text": "Antipyretics",
      "children": [],
      "parents": [4],
      "jump_to_id": 28,
      "eyesfin": [],
      "count": 0,
      "ar": "خافضات الحرارة"
    },
    {
      "id": 8,
      "text": "Malignant disease and immunosuppression",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "الأورام وتثبيط المناعة"
    },
    {
      "id": 9,
      "text": "Nutrition and blood",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "التغذية والدم"
    },
    {
      "id": 10,
      "text": "Musculoskeletal and joint diseases",
      "children": [29],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 2,
      "ar": "أمراض العضلات والمفاصل"
    },
    {
      "id": 29,
      "text": "Non-steroidal anti-inflammatory drugs",
      "children": [],
      "parents": [10],
      "jump_to_id": null,
      "eyesfin": [1004, 1005],
      "count": 2,
      "ar": "مضادات الالتهاب غير الستيرويدية"
    },
    {
      "id": 12,
      "text": "Ear, nose and oropharynx",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "الأذن والأنف والبلعوم"
    },
    {
      "id": 1542,
      "text": "Infections",
      "children": [1543],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 4,
      "ar": "الالتهابات"
    },
    {
      "id": 1543,
      "text": "Antibacterial drugs",
      "children": [1544, 1545],
      "parents": [1542],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 4,
      "ar": "المضادات الحيوية"
    },
    {
      "id": 1544,
      "text": "Penicillins",
      "children": [],
      "parents": [1543],
      "jump_to_id": null,
      "eyesfin": [1006, 1007, 1008],
      "count": 3,
      "ar": "البنسلينات"
    },
    {
      "id": 1545,
      "text": "Macrolides",
      "children": [],
      "parents": [1543],
      "jump_to_id": null,
      "eyesfin": [1017],
      "count": 1,
      "ar": "الماكروليدات"
    },
    {
      "id": 1596,
      "text": "Endocrine system",
      "children": [1597],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 1,
      "ar": "الغدد الصماء"
    },
    {
      "id": 1597,
      "text": "Drugs used in diabetes",
      "children": [1598],
      "parents": [1596],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 1,
      "ar": "أدوية السكري"
    },
    {
      "id": 1598,
      "text": "Biguanides",
      "children": [],
      "parents": [1597],
      "jump_to_id": null,
      "eyesfin": [1009],
      "count": 1,
      "ar": "البيغوانيدات"
    },
    {
      "id": 1604,
      "text": "Obstetrics, gynaecology and urinary-tract disorders",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "النسائية والتوليد والمسالك البولية"
    },
    {
      "id": 1612,
      "text": "Skin",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "الجلد"
    },
    {
      "id": 1627,
      "text": "Eye",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "العين"
    },
    {
      "id": 1673,
      "text": "Anaesthesia",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "التخدير"
    },
    {
      "id": 1695,
      "text": "Immunological products and vaccines",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "اللقاحات والمنتجات المناعية"
    },
    {
      "id": 1701,
      "text": "Emergency treatment of poisoning",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "علاج التسمم"
    },
    {
      "id": 1703,
      "text": "Dressings",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "الضمادات"
    },
    {
      "id": 1710,
      "text": "Appliances",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "الأجهزة الطبية"
    },
    {
      "id": 1725,
      "text": "Other drugs and preparations",
      "children": [],
      "parents": [],
      "jump_to_id": null,
      "eyesfin": [],
      "count": 0,
      "ar": "أدوية ومستحضرات أخرى"
    }
  ]
}
