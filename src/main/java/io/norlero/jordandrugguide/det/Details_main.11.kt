package io.norlero.jordandrugguide.det

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.PopupTemplateScrollable
import io.norlero.jordandrugguide.R
import io.norlero.jordandrugguide.ui.theme.th

// Loads the large webp for the image id (extension stripped); falls back to the bundled drug icon.
@Composable
fun DetAsyncImage(imgId:String) {
    // Only the part before the first dot is kept, so "abc.png" becomes "abc_large.webp". A blank
    // id shows the bundled icon instead.
    if(imgId.isNotBlank()) {
        AsyncImage(
            model = "https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/imgsJ%2F" + imgId.split(".").get(0) + "_large.webp?alt=media",
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
    }else{
        AsyncImage(
            model = R.drawable.ic_drugsvg,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Returns null when the string starts with neither prefix (case ignored) or when parsing throws.
 */
fun str_to_preg_obj(str:String): Preg_obj? {
    try{
        val type = if(str.startsWith("US pregnancy category",ignoreCase=true)){
            Preg_type.US
        }else if(str.startsWith("Australian pregnancy category",ignoreCase=true)){
            Preg_type.AUSTRALIA
        }else{return null}
        // Text after the prefix, trimmed, is the category: "US pregnancy category C" gives "C" and
        // the explanation "(Risk cannot be ruled out)".
        val category = if(type==Preg_type.US) str.substringAfter("US pregnancy category").trim() else str.substringAfter("Australian pregnancy category").trim()
        // Only US categories A, B, C, D and X get an explanation; Australian and any other
        // category get an empty one. Matching is exact and case-sensitive.
        val expl = if(type==Preg_type.US && category=="A") "(No risk in human studies)" else if(type==Preg_type.US && category=="B") "(No risk in animal studies)" else if(type==Preg_type.US && category=="C") "(Risk cannot be ruled out)" else if(type==Preg_type.US && category=="D") "(Evidence of risk)" else if(type==Preg_type.US && category=="X") "(Contraindicated)" else ""
        return Preg_obj(type,category,expl)
    }catch(e:Exception){}
    return null
}

/**
 * Only non-empty fields get a label, and the order of the checks here sets the order of the
 * returned labels.
 */
fun dmed_to_texts(dmed:Obj_dailymed):List<String>{
    val info_to_idlist = mutableListOf<String>()
    if(dmed.indics.isNotEmpty()) info_to_idlist.add("Indications")
    if(dmed.dosage.isNotEmpty()) info_to_idlist.add("Dosage")
    if(dmed.preg.isNotEmpty()) info_to_idlist.add("Pregnancy")
    if(dmed.se.isNotEmpty()) info_to_idlist.add("Side Effects")
    if(dmed.pediatric.isNotEmpty()) info_to_idlist.add("Pediatric")
    if(dmed.overdosage.isNotEmpty()) info_to_idlist.add("Overdosage")
    if(dmed.pharma.isNotEmpty()) info_to_idlist.add("Pharmacology")
    if(dmed.contra.isNotEmpty()) info_to_idlist.add("Contraindications")
    if(dmed.warn_prec.isNotEmpty()) info_to_idlist.add("Warnings and Precautions")
    if(dmed.inter.isNotEmpty()) info_to_idlist.add("Interactions")
    if(dmed.sp_pop.isNotEmpty()) info_to_idlist.add("Special Populations")
    if(dmed.geriatric.isNotEmpty()) info_to_idlist.add("Geriatric")
    if(dmed.tox.isNotEmpty()) info_to_idlist.add("Toxicology")
    return info_to_idlist
}
/**
 * Labels must match those built by dmed_to_texts exactly; any other label yields an empty list.
 * Each field is a comma-separated id list with blank entries dropped, so "12,,34, " gives ["12",
 * "34"].
 */
fun text_dmed_to_dataids(text:String,dmed:Obj_dailymed):List<String> = when(text){
    "Indications" -> dmed.indics.split(",").filter{it.isNotBlank()}
    "Dosage" -> dmed.dosage.split(",").filter{it.isNotBlank()}
    "Pregnancy" -> dmed.preg.split(",").filter{it.isNotBlank()}
    "Side Effects" -> dmed.se.split(",").filter{it.isNotBlank()}
    "Pediatric" -> dmed.pediatric.split(",").filter{it.isNotBlank()}
    "Overdosage" -> dmed.overdosage.split(",").filter{it.isNotBlank()}
    "Pharmacology" -> dmed.pharma.split(",").filter{it.isNotBlank()}
    "Contraindications" -> dmed.contra.split(",").filter{it.isNotBlank()}
    "Warnings and Precautions" -> dmed.warn_prec.split(",").filter{it.isNotBlank()}
    "Interactions" -> dmed.inter.split(",").filter{it.isNotBlank()}
    "Special Populations" -> dmed.sp_pop.split(",").filter{it.isNotBlank()}
    "Geriatric" -> dmed.geriatric.split(",").filter{it.isNotBlank()}
    "Toxicology" -> dmed.tox.split(",").filter{it.isNotBlank()}
    else -> listOf()
}

@Composable fun CompaniesPopup(navigator:DestinationsNavigator) {
    val companies = odet.curr_companies.collectAsState()
    PopupTemplateScrollable(navigator,350) {
        // A null company list leaves the popup empty.
        companies.value?.forEach { comp ->
            Text(text = buildAnnotatedString{
                append(comp.name)
                // The country is added, in blue and in parentheses, only when it is non-empty.
                if(comp.country.isNotEmpty()) {
                    append(" (")
                    withStyle(SpanStyle(color = th.color_blue100)) { append(comp.country) }
                    append(")")
                }
            }, style = odet.typos.typo_body1_14semibold, color = th.color_graydark, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(10.dp))
            Text(text = comp.roles.joinToString(", "), style = odet.typos.typo_body1_14regular.copy(fontSize = 16.sp, fontStyle = FontStyle.Italic), color = th.color_graydark, modifier = Modifier.fillMaxWidth().padding(start = 20.dp))
            Spacer(Modifier.height(20.dp))
            Divider(thickness = 1.dp, color = th.color_graylight)
            Spacer(Modifier.height(20.dp))
        }
    }
}
