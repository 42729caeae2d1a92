{
  "Obj_Data": [
    {
      "id": "5001",
      "data": "<p><b>Paracetamol</b>, also known as acetaminophen, is used to treat mild to moderate pain, such as headache, toothache and muscle pain, and to reduce fever. It is often combined with other analgesics or with caffeine.</p>"
    },
    {
      "id": "5002",
      "data": "<p>At recommended doses paracetamol has few side effects. An overdose can cause severe, sometimes fatal, liver damage; the risk is higher with regular alcohol use.</p>"
    },
    {
      "id": "5003",
      "data": "<p><b>Ibuprofen</b> is a nonsteroidal anti-inflammatory drug (NSAID) used to treat pain, fever and inflammation, including painful menstrual periods, migraine and rheumatoid arthritis.</p>"
    },
    {
      "id": "5004",
      "data": "<p>Common side effects include heartburn, nausea and abdominal pain. It increases the risk of gastrointestinal bleeding, heart attack, stroke and kidney problems, especially at high doses or with long use.</p>"
    },
    {
      "id": "5005",
      "data": "<p><b>Amoxicillin</b> is a penicillin antibiotic used to treat bacterial infections such as middle ear infection, strep throat, pneumonia, skin infections and urinary tract infections. It is usually taken by mouth.</p>"
    },
    {
      "id": "5006",
      "data": "<p>Common side effects include nausea and rash. It should not be used in people with a penicillin allergy.</p>"
    },
    {
      "id": "5007",
      "data": "<p><b>Clavulanic acid</b> is a beta-lactamase inhibitor. It is combined with penicillin antibiotics such as amoxicillin to overcome resistance in bacteria that produce beta-lactamase.</p>"
    },
    {
      "id": "5008",
      "data": "<p><b>Metformin</b> is the first-line medication for the treatment of type 2 diabetes, particularly in people who are overweight. It lowers blood sugar mainly by reducing glucose production in the liver.</p>"
    },
    {
      "id": "5009",
      "data": "<p>Common side effects include diarrhea, nausea and abdominal pain. Lactic acidosis is a rare but serious risk, mainly in people with poor kidney function.</p>"
    },
    {
      "id": "5010",
      "data": "<p><b>Omeprazole</b> is a proton pump inhibitor used to treat gastroesophageal reflux disease, peptic ulcer disease and Zollinger-Ellison syndrome, and with antibiotics to eradicate Helicobacter pylori.</p>"
    },
    {
      "id": "5011",
      "data": "<p><b>Atorvastatin</b> is a statin used to prevent cardiovascular disease in people at high risk and to treat abnormal lipid levels. It is taken by mouth.</p>"
    },
    {
      "id": "5012",
      "data": "<p>Common side effects include joint pain, diarrhea, heartburn, nausea and muscle pains. Serious side effects may include rhabdomyolysis and liver problems.</p>"
    },
    {
      "id": "5013",
      "data": "<p><b>Amlodipine</b> is a calcium channel blocker used to treat high blood pressure and coronary artery disease, including angina. It is taken by mouth.</p>"
    },
    {
      "id": "5014",
      "data": "<p><b>Losartan</b> is an angiotensin II receptor blocker used mainly to treat high blood pressure. It is also used for diabetic kidney disease, heart failure and left ventricular hypertrophy.</p>"
    },
    {
      "id": "5015",
      "data": "<p><b>Hydrochlorothiazide</b> is a thiazide diuretic used to treat high blood pressure and swelling due to fluid build-up. It is often combined with other blood pressure medications.</p>"
    },
    {
      "id": "5016",
      "data": "<p><b>Salbutamol</b>, also known as albuterol, is a short-acting beta2 agonist that opens the airways. It is used to treat asthma attacks, exercise-induced bronchospasm and chronic obstructive pulmonary disease.</p>"
    },
    {
      "id": "5017",
      "data": "<p><b>Cetirizine</b> is a second-generation antihistamine used to treat allergic rhinitis, dermatitis and urticaria. It is taken by mouth.</p>"
    },
    {
      "id": "5018",
      "data": "<p><b>Azithromycin</b> is a macrolide antibiotic used for a number of bacterial infections, including middle ear infections, strep throat, pneumonia, traveler's diarrhea and certain intestinal infections.</p>"
    },
    {
      "id": "5019",
      "data": "<p><b>Caffeine</b> is a central nervous system stimulant. It is added to some pain relievers, such as paracetamol, because it may increase their analgesic effect.</p>"
    },
    {
      "id": "6001",
      "data": "<p class=\"First\">Acetaminophen tablets are indicated for the temporary relief of minor aches and pains due to headache, muscular aches, backache, toothache and the common cold, and for the temporary reduction of fever.</p>"
    },
    {
      "id": "6002",
      "data": "<p>Adults and children 12 years and over: 500 mg to 1 g every 4 to 6 hours while symptoms last. Do not take more than 4 g in 24 hours.</p>"
    },
    {
      "id": "6003",
      "data": "<p>Liver warning: severe liver damage may occur if more than the maximum daily amount is taken, if taken with other drugs containing acetaminophen, or with 3 or more alcoholic drinks every day.</p>"
    },
    {
      "id": "6004",
      "data": "<p class=\"First\">Ibuprofen tablets are indicated for relief of the signs and symptoms of rheumatoid arthritis and osteoarthritis, for relief of mild to moderate pain, and for treatment of primary dysmenorrhea.</p>"
    },
    {
      "id": "6005",
      "data": "<p>Mild to moderate pain: 400 mg every 4 to 6 hours as necessary. Do not exceed 3200 mg per day.</p>"
    },
    {
      "id": "6006",
      "data": "<p>Avoid use of NSAIDs in pregnant women at about 30 weeks gestation and later, because of the risk of premature closure of the fetal ductus arteriosus.</p>"
    },
    {
      "id": "6007",
      "data": "<p>Known hypersensitivity to ibuprofen; asthma, urticaria or allergic-type reactions after aspirin or other NSAIDs; use in the setting of coronary artery bypass graft (CABG) surgery.</p>"
    },
    {
      "id": "6008",
      "data": "<p class=\"First\">Amoxicillin is a penicillin-class antibacterial indicated for infections of the ear, nose and throat, the genitourinary tract, the skin and skin structure, and the lower respiratory tract due to susceptible bacteria.</p>"
    },
    {
      "id": "6009",
      "data": "<p>Adults: 500 mg every 8 hours or 875 mg every 12 hours, depending on the type and severity of the infection.</p>"
    },
    {
      "id": "6010",
      "data": "<p>History of a serious hypersensitivity reaction, such as anaphylaxis or Stevens-Johnson syndrome, to amoxicillin or to other beta-lactam antibacterials.</p>"
    },
    {
      "id": "6011",
      "data": "<p class=\"First\">Amoxicillin and clavulanate potassium tablets are indicated for lower respiratory tract infections, acute otitis media, sinusitis, skin and skin structure infections and urinary tract infections caused by beta-lactamase producing isolates of susceptible bacteria.</p>"
    },
    {
      "id": "6012",
      "data": "<p>Adults: one 500 mg/125 mg tablet every 8 hours or one 875 mg/125 mg tablet every 12 hours.</p>"
    },
    {
      "id": "6013",
      "data": "<p>History of serious hypersensitivity to amoxicillin, clavulanate or other beta-lactams, or of cholestatic jaundice or hepatic dysfunction with amoxicillin and clavulanate potassium.</p>"
    },
    {
      "id": "6014",
      "data": "<p>The most frequent adverse reactions are diarrhea, nausea, skin rashes, urticaria, vomiting and vaginitis.</p>"
    },
    {
      "id": "6015",
      "data": "<p class=\"First\">Metformin hydrochloride tablets are indicated as an adjunct to diet and exercise to improve glycemic control in adults and pediatric patients 10 years of age and older with type 2 diabetes mellitus.</p>"
    },
    {
      "id": "6016",
      "data": "<p>Adults: start with 500 mg twice a day or 850 mg once a day with meals, and increase gradually. The maximum recommended dose is 2550 mg per day.</p>"
    },
    {
      "id": "6017",
      "data": "<p>Severe renal impairment (eGFR below 30 mL/min/1.73 m2), hypersensitivity to metformin, and acute or chronic metabolic acidosis, including diabetic ketoacidosis.</p>"
    },
    {
      "id": "6018",
      "data": "<p class=\"First\">Atorvastatin calcium tablets are indicated to reduce the risk of myocardial infarction, stroke and revascularization in adults at increased risk, and as an adjunct to diet to reduce LDL-C in hyperlipidemia.</p>"
    },
    {
      "id": "6019",
      "data": "<p>10 mg to 80 mg orally once daily, at any time of day, with or without food.</p>"
    },
    {
      "id": "6020",
      "data": "<p>Discontinue atorvastatin when pregnancy is recognized; statins decrease cholesterol synthesis and may cause fetal harm.</p>"
    },
    {
      "id": "6021",
      "data": "<p>Acute liver failure or decompensated cirrhosis, and hypersensitivity to atorvastatin.</p>"
    },
    {
      "id": "6022",
      "data": "<p class=\"First\">Losartan potassium tablets are indicated for the treatment of hypertension in adults and pediatric patients 6 years of age and older, to lower blood pressure.</p>"
    },
    {
      "id": "6023",
      "data": "<p>The usual starting dose is 50 mg once daily; it can be increased to a maximum of 100 mg once daily.</p>"
    },
    {
      "id": "6024",
      "data": "<p>Fetal toxicity: when pregnancy is detected, discontinue losartan as soon as possible. Drugs that act directly on the renin-angiotensin system can cause injury and death to the developing fetus.</p>"
    },
    {
      "id": "6025",
      "data": "<p>Hypersensitivity to any component, and co-administration with aliskiren in patients with diabetes.</p>"
    },
    {
      "id": "6026",
      "data": "<p class=\"First\">Losartan potassium and hydrochlorothiazide tablets are indicated for the treatment of hypertension when combination therapy is appropriate, and to reduce the risk of stroke in hypertensive patients with left ventricular hypertrophy.</p>"
    },
    {
      "id": "6027",
      "data": "<p>Usual starting dose: one 50 mg/12.5 mg tablet once daily; it may be increased to 100 mg/25 mg once daily.</p>"
    },
    {
      "id": "6028",
      "data": "<p>Hypersensitivity to any component, anuria, hypersensitivity to other sulfonamide-derived drugs, and co-administration with aliskiren in patients with diabetes.</p>"
    },
    {
      "id": "7001",
      "data": "<p>Paracetamol (acetaminophen) is an analgesic and antipyretic agent used for mild to moderate pain and for fever.</p>"
    },
    {
      "id": "7002",
      "data": "<p>Temporary relief of mild to moderate pain and reduction of fever; also used with opioids for more severe pain.</p>"
    },
    {
      "id": "7003",
      "data": "<p>Ibuprofen is a propionic acid derivative NSAID with analgesic, antipyretic and anti-inflammatory effects.</p>"
    },
    {
      "id": "7004",
      "data": "<p>Relief of mild to moderate pain, fever, primary dysmenorrhea, and the signs and symptoms of rheumatoid arthritis and osteoarthritis.</p>"
    },
    {
      "id": "7005",
      "data": "<p>Amoxicillin is a broad-spectrum, semisynthetic aminopenicillin antibiotic that inhibits bacterial cell wall synthesis.</p>"
    },
    {
      "id": "7006",
      "data": "<p>Clavulanic acid is a beta-lactamase inhibitor given with amoxicillin or ticarcillin to extend their spectrum to beta-lactamase producing bacteria.</p>"
    },
    {
      "id": "7007",
      "data": "<p>Metformin is a biguanide antihyperglycemic agent used for type 2 diabetes mellitus.</p>"
    },
    {
      "id": "7008",
      "data": "<p>Adjunct to diet and exercise to improve glycemic control in adults and children 10 years and older with type 2 diabetes mellitus.</p>"
    },
    {
      "id": "7009",
      "data": "<p>Omeprazole is a proton pump inhibitor that reduces gastric acid secretion.</p>"
    },
    {
      "id": "7010",
      "data": "<p>Atorvastatin is an HMG-CoA reductase inhibitor (statin) that lowers LDL cholesterol and cardiovascular risk.</p>"
    },
    {
      "id": "7011",
      "data": "<p>Amlodipine is a long-acting dihydropyridine calcium channel blocker used for hypertension and angina.</p>"
    },
    {
      "id": "7012",
      "data": "<p>Losartan is an angiotensin II type 1 receptor antagonist used for hypertension and diabetic nephropathy.</p>"
    },
    {
      "id": "7013",
      "data": "<p>Hydrochlorothiazide is a thiazide diuretic used for hypertension and edema.</p>"
    },
    {
      "id": "7014",
      "data": "<p>Salbutamol is a short-acting beta2-adrenergic receptor agonist used to relieve bronchospasm.</p>"
    },
    {
      "id": "7015",
      "data": "<p>Cetirizine is a second-generation H1 antihistamine used for allergic rhinitis and chronic urticaria.</p>"
    },
    {
      "id": "7016",
      "data": "<p>Azithromycin is a macrolide antibiotic that inhibits bacterial protein synthesis.</p>"
    },
    {
      "id": "7017",
      "data": "<p>Caffeine is a methylxanthine central nervous system stimulant, also used as an analgesic adjuvant.</p>"
    },
    {
      "id": "8001",
      "data": "<article id=\"termText0\"><h2>الاستخدامات</h2><p>يستخدم لتسكين الآلام الخفيفة إلى المتوسطة مثل الصداع وألم الأسنان وآلام العضلات، ولخفض الحرارة.</p></article>\n<article id=\"termText5\"><h2>الجرعات</h2><p>البالغون: قرص أو قرصان كل 4 إلى 6 ساعات عند الحاجة، بحد أقصى 8 أقراص (4 غرامات) في اليوم.</p></article>\n<article id=\"termText2\"><h2>الاعراض الجانبية</h2><p>نادرة عند الجرعات الموصى بها. الجرعة الزائدة قد تسبب تلفا خطيرا في الكبد.</p></article>"
    },
    {
      "id": "8002",
      "data": "<p>Paramol 500mg tablets contain paracetamol 500 mg, an analgesic and antipyretic for mild to moderate pain and fever.</p>"
    },
    {
      "id": "8003",
      "data": "<h2>دواعي الاستعمال</h2><p>التهابات الجهاز التنفسي والأذن الوسطى والجيوب الأنفية والجلد والمسالك البولية التي تسببها بكتيريا حساسة.</p>\n<h2>الجرعة</h2><p>للبالغين: قرص واحد كل 8 ساعات مع بداية الطعام.</p>\n<h2>موانع الاستعمال</h2><p>الحساسية للبنسلين أو لأي من مضادات بيتا لاكتام.</p>"
    },
    {
      "id": "8004",
      "data": "<p>قرص مغلف يحتوي على 500 ملغ أموكسيسيلين و125 ملغ حمض الكلافولانيك.</p>"
    },
    {
      "id": "8005",
      "data": "<h3>الاستخدامات</h3><p>يستخدم مع الحمية الغذائية والرياضة لضبط سكر الدم لدى مرضى السكري من النوع الثاني.</p>\n<h3>الجرعة</h3><p>يبدأ بقرص 500 ملغ مرتين يوميا مع الوجبات، وتزاد الجرعة تدريجيا حسب توجيهات الطبيب.</p>"
    },
    {
      "id": "8006",
      "data": "<p>Glucomet 500mg tablets contain metformin hydrochloride 500 mg for type 2 diabetes.</p>"
    }
  ]
}
