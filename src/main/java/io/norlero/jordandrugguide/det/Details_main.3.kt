package io.norlero.jordandrugguide.det

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.conditional
import io.norlero.jordandrugguide.ui.theme.th

// Upper section of the drug details screen: the drug image, price, company and country,
// the active ingredients, the leaflet download row, and the row that leads to other drugs
// with the same active ingredients.
@Composable
fun Upper_column(eyeObj: EyeObj_notRealm,curr_scifins :List<SciFinClass> = emptyList(),curr_dmed_exact: Obj_dailymed?,navigator: DestinationsNavigator){

    // Each collectAsState call below subscribes to an odet value, so this section recomposes
    // whenever that value changes.
    val curr_companies =odet. curr_companies.collectAsState()

    val ctx= LocalContext.current

    val pdf_file_size_kb = odet.pdf_file_size_kb.collectAsState()

    val isloading_samedrugs= odet.isloading_samedrugs.collectAsState()

        Layout_det_container (scrollEnabled = false) {
                Spacer(Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                Det_img_container(eyeObj.img,
                    navigator)

                Spacer(Modifier
                    .width(8.dp))

                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,

                    horizontalAlignment = Alignment.Start,) {

                    SelectionContainer (Modifier.fillMaxWidth())
                    {
                        SelectionContent(eyeObj)
                    }

                    Spacer(Modifier.height(12.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ){

                        Text(
                            "${eyeObj.pr} JOD",
                            style = odet.typos.typo_pr,
                            overflow = TextOverflow.Ellipsis,
                            maxLines= 1)

                    }

                    Spacer(Modifier.height(12.dp))

                    // company
                    Text(eyeObj.co,
                        style = odet.typos.typo_co,
                        overflow = TextOverflow.Ellipsis,
                        maxLines= 2)

                    Spacer(Modifier.height(8.dp))
                    // country
                    Text("(${eyeObj.country})",
                        style=odet.typos.typo_co,
                        overflow = TextOverflow.Ellipsis,
                        maxLines= 1)

                    // The companies link shows only when curr_companies holds a non-null value. A
                    // null value hides it.
                    if(curr_companies.value!=null) {

                        Spacer(Modifier.height(4.dp))

                        Text(
                            text = "show all companies",
                            modifier = Modifier.clickable {
                                navigator.navigate(ShowDetails_companies_destination())
                            },

                            style = odet.typos.typo_showmore.copy(textDecoration = TextDecoration.Underline)
                        )
                    }

                }

            }

            Spacer(Modifier.height(16.dp))

            Divider(

            )

            Spacer(Modifier.height(16.dp))

            // The ingredients section is skipped when sci is empty or holds only whitespace.
            if(!eyeObj.sci.isBlank()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),

                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    header_item_ar("المواد الفعالة:")
                }

                Spacer(Modifier.height(8.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isExpanded is local to this composition and starts collapsed each time the
                    // section enters the screen.
                    val isExpanded = remember { mutableStateOf(false) }
                    // set through Ingredients_list; shows the show more / show less link
                    val isIngredientsOpen = remember { mutableStateOf(false) }
                    // Ingredients_list receives a plain Boolean snapshot, not the state, so
                    // toggling isExpanded recomposes this scope and passes the new value down.
                    val isIngredientsOpen_isExpanded = isExpanded.value
                    // The callback is remembered so Ingredients_list gets the same lambda instance
                    // across recompositions. It can only set the flag to true and never clears it.
                    val setIngredientsOpen: () -> Unit = remember {
                        { isIngredientsOpen.value = true }
                    }
                    Ingredients_list(
                        eyeObj,
                        isIngredientsOpen_isExpanded,
                        setIngredientsOpen
                    )

                    // The show more / show less link appears only after Ingredients_list has
                    // called setIngredientsOpen. Once shown, it stays for the life of this
                    // composition.
                    if(isIngredientsOpen.value){
                        Spacer(Modifier.height(4.dp))
                        // Both branches flip isExpanded, so the link alternates between "Show
                        // less" and "Show more" on each tap.
                        if(isExpanded.value){
                            val showless= buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(

                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append("Show less")
                                }

                            }
                            Text(text = showless,
                                modifier = Modifier.clickable {        isExpanded.value = !isExpanded.value},
                                style = odet.typos.typo_showmore)
                        }
                        else{
                            val showmore= buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(

                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append("Show more")
                                }

                            }
                            Text(text = showmore,

                                modifier = Modifier.clickable {  isExpanded.value = !isExpanded.value },
                                style = odet.typos.typo_showmore)

                        }
                    }

                }

                Spacer(Modifier.height(16.dp))
            }

            // The leaflet row exists only when pdf is non-null, which keeps the Uri.parse call
            // below from receiving null.
            if (eyeObj.pdf!=null) {

                Divider()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {

                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(eyeObj.pdf))
                            // NO_HISTORY keeps the viewer activity out of the back stack, so
                            // leaving it does not leave it there to return to.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

                            // startActivity throws ActivityNotFoundException when no installed app
                            // handles ACTION_VIEW for this URI. Catching it shows a toast instead
                            // of crashing the screen.
                            try {
                                ctx.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // Handle the case where no app can handle the PDF intent
                                Toast.makeText(
                                    ctx,
                                    "Please install a PDF viewer",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top

                ){

                    Spacer(Modifier.height(16.dp))
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically){

                        Spacer(Modifier.width(16.dp))

                        Row(modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically){

                                // The size label appears only for a known, positive size. Null,
                                // zero or negative values hide it, while the leaflet header stays.
                                pdf_file_size_kb.value?.takeIf{it > 0}?.let {
                                    Text(
                                        "($it KB)",
                                        style =  odet.typos.typo_body1_14regular,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines= 1)}

                            header_item_ar("تحميل النشرة الداخلية")

                        }

                    }

                    Spacer(Modifier.height(16.dp))

                }

            }
            Divider()
            // The row is tappable only while isloading_samedrugs is false. While loading, taps do
            // nothing and the spinner shows in its place.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .conditional(!(isloading_samedrugs.value),
                        ) {
                        clickable { navigator.navigate(SameDrugsDestination()) }
                    },verticalArrangement = Arrangement.Top

                    ,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(vertical=16.dp),
                    horizontalArrangement =
                    Arrangement.SpaceBetween
                    ,
                    verticalAlignment = Alignment.CenterVertically){

                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        Icon(imageVector = Icons.Default.ChevronLeft,
                            contentDescription = null,
                            modifier = Modifier
                                .size(36.dp)
                                .padding(horizontal = 8.dp),
                            tint = th.color_graydark)
                        Spacer(Modifier.width(4.dp))
                        // The spinner sits next to the chevron only while the same-drugs lookup is
                        // loading. It disappears together with the click guard above.
                        if(isloading_samedrugs.value ){
                            CircularProgressIndicator(modifier = Modifier.size(24.dp),color = th.color_blue100)
                        }}

                    header_item_ar(
                        "أدوية بنفس المواد الفعالة"
                    )}

            }

        }

}
