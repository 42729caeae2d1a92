/*
 * Builds the drug details screen in Jetpack Compose from shared state flows. DrugGuideAppState
 * supplies the selected drug and the language flag, o_algo supplies the trial and overlay flags,
 * and odet supplies the related data: scientific findings, the DailyMed match, pregnancy data,
 * detail blocks, companies and the leaflet size. DetailsScreen waits for a selected drug and
 * passes it to DetailsColumnMain, which stacks every section in one scrolling column. Clicks are
 * handed to action factories such as PdfClickAction or DetDataLinkClick. Plain helpers at the end
 * turn trial timestamps, pregnancy strings and DailyMed fields into display values, and because
 * every value is read with collectAsState, the screen recomposes whenever one of these flows
 * emits.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.BlackScreen
import io.norlero.jordandrugguide.EyeObj_notRealm
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import io.norlero.jordandrugguide.det.odet.typos.typo_body1_14regular
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import io.norlero.jordandrugguide.Obj_dailymed
import io.norlero.jordandrugguide.SciFinClass
import io.norlero.jordandrugguide.conditional
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.text.ClickableText
import io.norlero.jordandrugguide.GrayChip
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import io.norlero.jordandrugguide.R
import io.norlero.jordandrugguide.grid_comp_no_selection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import io.norlero.jordandrugguide.det.odet.typos.typo_body1_14semibold
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.border
import androidx.compose.material.icons.filled.ZoomIn
import io.norlero.jordandrugguide.PopupTemplateFullHeight_nocontainer
import io.norlero.jordandrugguide.det.odet.typos
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import coil.compose.AsyncImage
import io.norlero.jordandrugguide.PopupTemplateScrollable
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import io.norlero.jordandrugguide.PopupTemplateFullHeight

/**
 * Screen entry in the root navigation graph. Nothing is drawn while curr_eyeobj is null, so the
 * screen stays empty until a drug has been selected.
 */
@Destination
@RootNavGraph
@Composable
fun DetailsScreen(navigator: DestinationsNavigator) {

    val currEyeObj = DrugGuideAppState.curr_eyeobj.collectAsState()
    val showXmsg_current = o_algo.showXmsg.collectAsState()

    if (currEyeObj.value != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // The null check just above is what lets the !! here go through.
            DetailsColumnMain(currEyeObj.value!!, navigator)

            // BlackScreen is declared after the details column inside the same Box, so it is drawn
            // on top and covers the details while showXmsg is true.
            if (showXmsg_current.value) {
                BlackScreen(navigator = navigator)
            }
        }
    }
}

/**
 * Lays out every section of the details page in one vertically scrolling column with the theme
 * background. The order is fixed: trial notice, offline header, upper card, Arabic price card,
 * pregnancy card, detail blocks, DailyMed card and the scientific column, with spacers between
 * them.
 */
@Composable
fun DetailsColumnMain(eyeObj: EyeObj_notRealm, navigator: DestinationsNavigator) {

    val is_ar = DrugGuideAppState.is_ar.collectAsState()
    val isTrial = o_algo.is_trial.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = th.color_back)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // These flows are collected inside the Column, so the sections below read their latest
        // values. The scifin state can be null, and so can its scifins list, which is why the ?.
        // chains and the emptyList fallback appear further down.
        val currScifinsState = odet.curr_scifin_state.collectAsState()
        val currDmedExact = odet.curr_dmed_exact.collectAsState()
        val pregData = odet.pregData.collectAsState()
        val detDataObjs = odet.curr_detDataObjs.collectAsState()
        val showDetHeader = odet.show_det_header.collectAsState()

        Spacer(modifier = Modifier.height(8.dp))


        // The trial notice and its 16 dp gap appear only while the user is in trial mode.
        if (isTrial.value) {
            trial_header(is_ar.value, navigator)
            Spacer(modifier = Modifier.height(16.dp))
        }

        if (showDetHeader.value) {
            det_header_comp()
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Upper_column gets an empty list when there are no findings yet, so it never receives
        // null.
        Upper_column( eyeObj, currScifinsState.value?.scifins ?: emptyList(),currDmedExact.value, navigator)

        JoDetailsColumn(eyeObj,navigator)



        Spacer(modifier = Modifier.height(8.dp))
        // pregnancy card, left out when there is no pregnancy data

            if (currScifinsState.value?.scifins != null && pregData.value?.isNotEmpty() == true) {
                // The condition above checks both the state and its scifins list for null, which
                // is what the double !! relies on. An empty or null pregData list skips the whole
                // card.
                Layout_det_container {
                    PregArea(
                        curr_scifins =  currScifinsState.value!!.scifins!!,
                        list = pregData.value,
                    )
                }




        }

        // Each detail block becomes its own card followed by 8 dp. A null list draws nothing, and
        // so does an empty list, because the loop has no items.
        if (detDataObjs.value != null) {
            val obj = detDataObjs.value
            for(clz in obj as List<DetDataClz>) {
                DetDataComp(
                    obj = clz,
                    navigator = navigator,
                    )
                Spacer(modifier = Modifier.height(8.dp))
            }

        }

        // The DailyMed card needs a DailyMed match and at least two findings. With a null match, a
        // null scifins list or a list of size 1, the card is skipped. A list of size 2 shows it.
        if (currDmedExact.value != null && currScifinsState.value?.scifins != null  && currScifinsState.value!!.scifins!!.size > 1) {//THIS HIDES IT, WHEN ONLY ONE
            Layout_det_container {
                DmedArea(
                    currDmedExact.value!!,
                    navigator)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Spacer(modifier = Modifier.height(16.dp))


            // The scientific column appears only once a scifin state exists. It also receives the
            // DailyMed match, which may be null.
            currScifinsState.value?.let {
                Sci_column_root(
                   scifin_state = it,
                    navigator = navigator,
                    curr_dmed_exact = currDmedExact.value
                )
            }



        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Elevated white-on-back card listing product prices and origin in Arabic. The inner content is
 * aligned to the end so the right-to-left labels sit against the right edge.
 */
@Composable
fun JoDetailsColumn(eyeObj: EyeObj_notRealm, navigator: DestinationsNavigator) {

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(4.dp),
        color = th.color_onBack,
        elevation = 4.dp,
    ) {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End

        ) {


            Spacer(modifier = Modifier.height(16.dp))

            header_item_ar("تفاصيل عن المنتج")


            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End

            ) {
                // One annotated string holds every line. Each Arabic label is plain text, and its
                // value (citizen price with tax, sales tax, pharmacy price, hospital price with
                // tax, country of origin) is bold blue. The double newline before the country
                // separates the prices from the origin block. The store line joins the Arabic and
                // English store names with " - " and does not highlight them.
                val message = buildAnnotatedString {
                    append("السعر للمواطن مع الضريبة: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr)
                    }
                    append("\n")
                    append("ضريبة المبيعات: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.tax)
                    }
                    append("\n")
                    append("السعر للصيدليات: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr_pharm)
                    }
                    append("\n")
                    append("السعر للمستشفيات مع الضريبة: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.pr_taxed_hosp)
                    }
                    append("\n\n")
                    append("دولة المنشأ: ")
                    withStyle(
                        style = SpanStyle(
                            color = th.color_blue100,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(eyeObj.country)
                    }
                    append("\n")
                    append("المخزن: ")
                    append(eyeObj.store_ar + " - " + eyeObj.store_en)
                    append("\n")

                }
                // Right alignment together with Rtl text direction keeps the Arabic labels and
                // their numeric or Latin values in right-to-left reading order.
                Text(
                    text = message,
                    modifier = Modifier.fillMaxWidth(),
                    style = typo_body1_14regular.copy(
                        textAlign = TextAlign.Right,
                        textDirection = TextDirection.Rtl
                    )
                )

            }

            Spacer(modifier = Modifier.height(16.dp))




        }
    }

}

// Upper section of the drug details screen: the drug image, price, company and country,
// the active ingredients, the leaflet download row, and the row that leads to other drugs
// with the same active ingredients.
@Composable
fun Upper_column(eyeObj: EyeObj_notRealm,curr_scifins :List<SciFinClass> = emptyList(),curr_dmed_exact: Obj_dailymed?,navigator: DestinationsNavigator){

    // A non-null company list is what makes the "show all companies" link appear below the
    // country.
    val curr_companies =odet. curr_companies.collectAsState()

    val ctx= LocalContext.current

    // The leaflet size and the same-drugs loading flag come from odet. They drive the size label
    // in the leaflet row and whether the last row is clickable.
    val pdf_file_size_kb = odet.pdf_file_size_kb.collectAsState()

    val isloading_samedrugs= odet.isloading_samedrugs.collectAsState()

        Layout_det_container {
                Spacer(Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // The image keeps a fixed 200 dp square on the start side. The text column next to
                // it takes the remaining width through weight(1f).
                Det_img_container(eyeObj.img,
                    navigator)

                Spacer(Modifier
                    .width(8.dp))

                Column(modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,

                    horizontalAlignment = Alignment.Start,) {

                    // SelectionContainer lets the user select and copy the drug text.
                    // UpperColumnEyeText(eyeObj) returns a composable lambda, and the trailing ()
                    // calls it in place.
                    SelectionContainer (Modifier.fillMaxWidth())
                    {
                        UpperColumnEyeText(eyeObj)()
                    }

                    Spacer(Modifier.height(12.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ){

                        // The price carries a fixed "JOD" suffix and is cut to one line with an
                        // ellipsis, so long values never push the row taller.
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

                    // The link opens the companies popup through CompaniesPopupClick. It stays
                    // hidden while curr_companies is null.
                    if(curr_companies.value!=null) {

                        Spacer(Modifier.height(4.dp))

                        Text(
                            text = "show all companies",
                            modifier = Modifier.clickable(onClick = CompaniesPopupClick(navigator)),

                            style = odet.typos.typo_showmore.copy(textDecoration = TextDecoration.Underline)
                        )
                    }

                }

            }

            Spacer(Modifier.height(16.dp))

            Divider(

            )

            Spacer(Modifier.height(16.dp))

            // The ingredients block, its header and the trailing 16 dp are drawn only when the sci
            // text is not blank.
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
                    // Both flags live in this composition. isExpanded switches Ingredients_list
                    // between its cut and full forms, and only the Show more and Show less actions
                    // change it.
                    val isExpanded = remember { mutableStateOf(false) }
                    // set through Ingredients_list; shows the show more / show less link
                    val isEllipsisShown = remember { mutableStateOf(false) }
                    val expandedNow = isExpanded.value
                    // remember keeps one lambda instance across recompositions, so
                    // Ingredients_list gets the same callback every time.
                    val setEllipsisShown: () -> Unit = remember {
                        ShowEllipsisAction(isEllipsisShown)
                    }
                    Ingredients_list(
                        eyeObj,
                        expandedNow,
                        setEllipsisShown
                    )

                    // The show more / show less link appears only after Ingredients_list has
                    // called setEllipsisShown. Once shown, it stays for the life of this
                    // composition.
                    if(isEllipsisShown.value){
                        Spacer(Modifier.height(4.dp))
                        // Only one link is shown at a time: Show less when expanded, Show more
                        // otherwise. Each link flips isExpanded through its action.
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
                                modifier = Modifier.clickable(onClick = HideExpandedAction(isExpanded)),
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

                                modifier = Modifier.clickable(onClick = ShowExpandedAction(isExpanded)),
                                style = odet.typos.typo_showmore)

                        }
                    }

                }

                Spacer(Modifier.height(16.dp))
            }

            // The leaflet row exists only when pdf is non-null, which keeps odet.onPdfClick from
            // building a link to a null file name.
            if (eyeObj.pdf!=null) {

                Divider()
                // The whole leaflet row is one click target, not just the label.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {

                            // PdfClickAction builds the action and the trailing () runs it at
                            // once. An ActivityNotFoundException thrown while doing so becomes a
                            // short toast instead of ending the app.
                            try {
                                PdfClickAction(ctx, navigator, eyeObj)()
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

                                // The size label appears only when the size is known and positive.
                                // Null or 0 hides it, and 245 shows "(245 KB)".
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
            // The click handler from SameIngredientsClickable is attached only while the
            // same-drugs list is not loading. During loading, taps do nothing and the spinner
            // below is shown instead.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .conditional(!(isloading_samedrugs.value),
                        SameIngredientsClickable(navigator)),verticalArrangement = Arrangement.Top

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
                        // The spinner sits next to the chevron and disappears when
                        // isloading_samedrugs turns false.
                        if(isloading_samedrugs.value ){
                            CircularProgressIndicator(modifier = Modifier.size(24.dp),color = th.color_blue100)
                        }}

                    header_item_ar(
                        "أدوية بنفس المواد الفعالة"
                    )}

            }

        }

}

/**
 * Wraps offlineNoticeContent in the shared card container with both of its flags set to false.
 * DetailsColumnMain calls it only when show_det_header is true.
 */
@Composable
fun det_header_comp(  ) {
    Layout_det_container (false, false){
        offlineNoticeContent()
    }
}



// Remaining trial time of the current user as (days, hours)
fun get_trial_rem(): Pair<Long, Long> {
    // Subtracts the current time from trial_manual_ends_at, then divides by 1000 to get seconds.
    val user = o_algo.curr_userobj.value
    if (user != null) {
        var uu = user.trial_manual_ends_at
        if (uu != null) {
            uu -= System.currentTimeMillis()
            uu /= 1000
            // The first pair element is whole days (seconds / 86400) and the second is the
            // leftover hours ((seconds / 3600) mod 24), which is the order trial_header
            // destructures. Example: 90,000,000 ms left gives 90,000 s, 90,000 / 3600 = 25 hours,
            // so the pair is (1, 1). Once the end time has passed, the Long divisions give zero or
            // negative values.
            val hours = uu / 60 / 60 / 24
            val days = (uu / 60 / 60) % 24
            return Pair(hours, days)
        }
    }
    // The result is (0, 0) when there is no user or no manual trial end time.
    return Pair(0L, 0L)
}

/**
 * Shows the trial notice in Arabic or English and opens the subscription action on tap. The
 * remaining time is computed once in LaunchedEffect(Unit) after the first composition. The first
 * frame therefore shows 0 and 0, and the figures do not update while the screen stays open.
 */
@Composable
fun trial_header( is_ar: Boolean, navigator: DestinationsNavigator ) {
    val context = LocalContext.current
    val trial_remaining = remember{mutableStateOf(Pair(0L, 0L))}
    LaunchedEffect(Unit){  trial_remaining.value = get_trial_rem()  }
    val (days, hours) = trial_remaining.value
    // Both language versions say that the trial is running and that details and other features
    // stop when it ends. They show the remaining days and hours in semibold and end with a line
    // inviting a tap for subscription details.
    val build_expln = if(is_ar){
        buildAnnotatedString {
            append("هذه فترة تجريبية للتطبيق، ")
            append("عند انتهائها لن يتمكن المستخدم من عرض صفحة تفاصيل الدواء هذه، وسيتوقف العديد من وظائف التطبيق")
            append("\n")
            append("متبقي: ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold ) ) {
                append(  days.toString() + "أيام و " + hours.toString() + "ساعة")
            }
            append("\n")

            append("للتعرف على تفاصيل الاشتراك اضغط هنا")
        }
    }
    else{
        buildAnnotatedString {
            append("This is a trial version of the app. ")
            append("after it ends, the user will not be able to view this drug's details page, and many other features of the app will stop working")
            append("\n")
            append("remaining: ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.SemiBold) ) {
                append(  days.toString() + " days and " + hours.toString() + " hours")
            }
            append("\n")
            append("To learn more about subscription, click here")
        }
    }

    // The text alignment follows the language, and the whole text is one click target built by
    // TrialHeaderAction from the context and the navigator.
    Layout_det_container( false, false){
        val txtstyle = typos.typo_body1_14regular.copy(
            textAlign = if(is_ar) TextAlign.Right else TextAlign.Left
        )

        Text(
            build_expln,
            style = txtstyle,
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .clickable(onClick = TrialHeaderAction(context, navigator))
        )

    }


}

/**
 * Draws one detail block as a card made of up to three optional parts: preview text, titled links
 * and tag links. A "show all" chip always follows them. Each part is skipped when its field is
 * null or empty, so a block with nothing filled in still shows the chip.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun DetDataComp(obj: DetDataClz, navigator: DestinationsNavigator) {
    Layout_det_container(
        bottomspace = false
    ) {
        if (obj.preview != null) {
            val preview = obj.preview
            if (preview.isNotEmpty()) {
                // Blocks whose domain is exactly "D" use the regular left-to-right body style.
                // Every other domain keeps the right-to-left style.
                var previewStyle = typos.typo_reg_14_rtl
                if (obj.domain == "D") {
                    previewStyle = typos.typo_body1_14regular
                }
                Text(
                    text = preview, modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    style = previewStyle
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        if (obj.id_to_title_map != null) {
            if (obj.id_to_title_map.isNotEmpty()) {
                // Each title is tagged with its id so a click can resolve which entry was hit
                val builder = buildAnnotatedString {
                    obj.id_to_title_map?.forEach {
                        // The "id" annotation wraps only the title text, and pop() closes it
                        // before the newline, so the line breaks carry no id.
                        pushStringAnnotation("id", it.key)
                        withStyle(
                            style = SpanStyle(
                                color = th.color_blue100,
                                textDecoration = TextDecoration.Underline,
                            )
                        ) {
                            append(it.value)
                        }
                        pop()
                        append("\n")
                    }
                }
                // The handler from DetDataLinkClick receives the annotated string, the block and
                // the navigator. These are the pieces it has for resolving which titled entry lies
                // under a tap.
                ClickableText(
                    text = builder,
                    style = typos.typo_reg_14_rtl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 10.dp,
                            0.dp
                        ),
                    onClick = DetDataLinkClick(builder, obj, navigator)
                )
            }
        }
        if (obj.tag_to_html_map != null) {
            if (obj.tag_to_html_map.isNotEmpty()) {
                // Tags wrap onto as many lines as needed and are packed to the end side. Each tag
                // opens its own HTML string through DetDataViewString.
                FlowRow(
                    horizontalArrangement = Arrangement.End, verticalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)

                ) {
                    obj.tag_to_html_map?.forEach {
                        Box() {
                            Text(
                                text = it.key,
                                style = typos.typo_reg_14_rtl.copy(
                                    color = th.color_blue100,
                                    textDecoration = TextDecoration.Underline
                                ),
                                modifier = Modifier
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                                    .clickable(onClick = DetDataViewString(it.value, navigator))
                            )

                        }
                    }
                }
            }
        }


        // align is available because the container's content lambda runs in a ColumnScope. The
        // chip is pinned to the start edge whatever the other parts' alignment.
        val modifier = Modifier.align(Alignment.Start).padding(start = 8.dp)
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // The chip opens the whole block through DetDataObjHtmlClick.
            GrayChip(text = "عرض الكل", onclick = DetDataObjHtmlClick(obj, navigator))
        }

        Spacer(modifier = Modifier.height(8.dp))

    }
}

// DailyMed details section: a header row, an optional description and a grid of texts.
@Composable
fun ColumnScope.DmedArea(
    dmed: Obj_dailymed,
    navigator: DestinationsNavigator,
    dmed_desc: String? = null,
) {
    // Derives the grid labels from the DailyMed record, then picks the column count from how many
    // there are: 0 to 3 labels give 1 column, 4 to 6 give 2, and 7 or more give 3. For example, 5
    // labels are laid out in 2 columns.
    val context = LocalContext.current
    val texts = dmed_to_texts(dmed)
    // More texts are spread over more grid columns
    val columns: Int = (if(texts.size <= 3) 1
    else if(texts.size <= 6) 2
    else 3)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        header_item_en("Details from DailyMed")

        Spacer(Modifier.width(4.dp))
        // The offline icon next to the header is decorative and shares the bright blue tint.
        Icon(
            painterResource(R.drawable.wifi_off_svgrepo_com),
            "offline", Modifier
                .size(22.dp)
                , tint = th.color_blue100_bright2_0d7
        )
    }
    Spacer(Modifier.height(8.dp))

    // The description is optional and shown as a bullet line at 16 sp. The only call in this file
    // passes none, so there it stays hidden.
    if (dmed_desc != null) {
        Spacer(Modifier.height(8.dp))

        Text(
            text = "• $dmed_desc",
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            style = odet.typos.typo_body1_14regular.copy(fontSize = 16.sp)
        )
        Spacer(Modifier.height(8.dp))
    }
    // A tap passes the tapped label to dmedAreaLoad on a new coroutine in Dispatchers.IO. That
    // scope is created per tap and is not tied to the composition. The labels come from
    // dmed_to_texts, so they are the same strings text_dmed_to_dataids matches on.
    grid_comp_no_selection(texts, columns, 36
    ) { text->


        CoroutineScope(Dispatchers.IO).launch {
            dmedAreaLoad(text, dmed,  context, navigator)
        }

    }
}

// Pregnancy categories section, shown only when some drug carries pregnancy category info.
@Composable
fun ColumnScope.PregArea(
    curr_scifins: List<SciFinClass>,
    list: List<Pair<String, List<Preg_obj>>>?
) {
    // Four nested guards must all hold: there are findings, the list is non-null, it is non-empty,
    // and at least one finding has non-blank info_pregCategs. A null info_pregCategs counts as
    // blank.
    if (curr_scifins.isNotEmpty()) {
        if (list != null) {
            if (list.isNotEmpty()) {
                if (curr_scifins.any { (it.info_pregCategs ?: "").isNotBlank() }) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        header_item_en("Pregnancy Categories")
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 40.dp, end = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The list starts collapsed and stays collapsed or expanded for the life
                        // of this composition.
                        var expanded by remember { mutableStateOf(false) }
                        PregnancyCategs_list(list, expanded, 2)
                        // Toggle between the collapsed and the full list
                        if (list.size > 2) {
                            Spacer(modifier = Modifier.height(4.dp))
                            if (expanded) {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
                                            append("Show less")
                                        }
                                    },
                                    modifier = Modifier.clickable(onClick = { expanded = false }),
                                    style = typos.typo_showmore
                                )
                            } else {
                                Text(
                                    text = buildAnnotatedString {
                                        withStyle(
                                            style = SpanStyle(
                                                textDecoration = TextDecoration.Underline
                                            )
                                        ) {
                                            append("Show more")
                                        }
                                    },
                                    modifier = Modifier.clickable(onClick = { expanded = true }),
                                    style = typos.typo_showmore
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Each pair's first value is a group heading, and its second value lists the categories shown
 * under that heading. A null or empty list returns before anything is drawn.
 */
@Composable
fun ColumnScope.PregnancyCategs_list(
    pregData: List<Pair<String, List<Preg_obj>>>?,
    expanded: Boolean,
    maxx: Int = 2
) {
    if (pregData == null || pregData.isEmpty())
        return

    val spacebetween = 4.dp

    // take(maxx) returns the whole list when it is shorter than maxx, so collapsed and expanded
    // look the same for short lists.
    val shownlist = if (expanded) pregData else pregData.take(maxx)

    shownlist.forEach { mid ->

        Text(mid.first, style = typo_body1_14semibold)
        Spacer(Modifier.height(spacebetween))

        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            mid.second.forEach { item ->

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = if (item.type == Preg_type.US) "US:  " else "Australia:  ",
                        style = typo_body1_14regular
                    )

                    // The colour depends on both the scheme and the letter. C is gold and D and X
                    // are red in both schemes. US A is blue and US B is green, while Australian A
                    // and B stay gray. Any other value is gray.
                    Text(
                        text = item.value,
                        color = if (item.type == Preg_type.AUSTRALIA)
                            when (item.value) {
                                "A" -> th.color_graydark
                                "B" -> th.color_graydark
                                "C" -> th.color_gold
                                "D" -> Color.Red
                                "X" -> Color.Red
                                else -> th.color_graydark
                            } else when (item.value) {
                            "A" -> th.color_blue70
                            "B" -> th.color_green
                            "C" -> th.color_gold
                            "D" -> Color.Red
                            "X" -> Color.Red
                            else -> th.color_graydark
                        },
                        style = typo_body1_14semibold
                    )

                    // The extra note gets its own text after a 4 dp gap, and only when it is not
                    // blank.
                    if (item.extra.isNotBlank()) {
                        Spacer(Modifier.width(spacebetween))
                        Text(item.extra, style = typo_body1_14regular)
                    }
                }
            }
        }
    }
}

// Header row: a small dot followed by a single-line label.
@Composable
fun header_item_en(
    text: String, paddingStart: Int = odet.paddingStart,
    modifier: Modifier = Modifier
) {

    Row(
        modifier.padding(start = paddingStart.dp, end = 8.dp), Arrangement.Start, Alignment.CenterVertically
    ) {
        // The 5 dp round gray dot sits before the label in this layout. header_item_ar places it
        // after the label.
        Box(Modifier.size(5.dp).clip(CircleShape).background(th.color_graydark))
        Spacer(Modifier.width(8.dp))
        Text(
            text = text, style = odet.typos.typo_header,
            overflow = TextOverflow.Ellipsis, maxLines = 1
        )
    }
}

// Right-to-left header row: the label first, then the dot; paddingStart is applied on the end side.
@Composable
fun header_item_ar(
    text: String, paddingStart: Int = odet.paddingStart,
    modifier: Modifier = Modifier
) {

    Row(
        modifier.padding(start = 8.dp, end = paddingStart.dp), Arrangement.Start, Alignment.CenterVertically
    ) {
        Text(
            text = text, style = odet.typos.typo_header.copy(
                textAlign = TextAlign.Right, textDirection = TextDirection.Rtl
            ), overflow = TextOverflow.Ellipsis, maxLines = 1
        )
        Spacer(Modifier.width(8.dp))
        Box(Modifier.size(5.dp).clip(CircleShape).background(th.color_graydark))
    }
}

@Composable
fun Ingredients_list(eyeObj: EyeObj_notRealm, expanded: Boolean = false,onEllipsisShown: () -> Unit) {
    // zip pairs each name with the concentration at the same index and stops at the shorter list.
    // If building the pairs throws, the result is null and the plain sci text is shown instead.
    val ingredients = try {
        eyeObj.scis_fin.zip(eyeObj.concs)
    } catch (e: Exception) {
        null
    }

    val concat = if (ingredients.isNullOrEmpty()) {
        buildAnnotatedString { append(eyeObj.sci) }
    } else {
        buildAnnotatedString {
            if (!expanded) {
                // Collapsed mode counts name, concentration and " & " lengths (the " : " is not
                // counted) against 80. Example: three pairs of a 30-character name and a
                // 10-character concentration give 43 after the first pair and 86 after the second.
                // The third pass then sees 86 ≥ 80, adds the ellipsis and stops.
                var totalLength = 0
                val maxLength = 80
                for ((index, pair) in ingredients.withIndex()) {
                    // The limit is checked before each item, so the ellipsis and onEllipsisShown
                    // appear only when items remain. If the last item pushes the total past 80,
                    // the loop simply ends with no ellipsis.
                    if (totalLength >= maxLength) {
                        onEllipsisShown()
                        // Add ellipsis at the end
                        withStyle(SpanStyle(color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                            append("...")
                        }
                        break
                    }

                    // Append first part
                    append(pair.first + " : ")
                    totalLength += pair.first.length

                    // Append second part with color
                    withStyle(SpanStyle(color = th.color_blue100, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(pair.second)
                    }
                    totalLength += pair.second.length

                    // Append separator if not last item
                    if (index != ingredients.size - 1) {
                        withStyle(typos.sci_sep) {
                            append(" & ")
                        }
                        totalLength += " & ".length
                    }
                }

            } else {
                // Expanded mode appends every pair with no length limit. Concentrations use the
                // lighter color_blue50 instead of the collapsed color_blue100.
                for ((index, pair) in ingredients.withIndex()) {
                    append(pair.first + " : ")

                    withStyle(SpanStyle(color = th.color_blue50, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(pair.second)
                    }

                    if (index != ingredients.size - 1) {
                        withStyle(typos.sci_sep) {
                            append(" & ")
                        }
                    }
                }
            }
        }
    }

    // The whole ingredient string is end-aligned, so it lines up on the same side as the Arabic
    // header above it.
    Text(
        text = concat,
        modifier = Modifier.fillMaxWidth(),
        style = typos.typo_body1_14semibold.copy(textAlign = TextAlign.End)
    )
}

@Composable
fun Det_img_container(
    img: String,
    navigator: DestinationsNavigator
) {
    // Fixed 200 dp white square with a 1.5 dp gray border. A tap starts a coroutine in
    // Dispatchers.IO that navigates to the enlarged image through DetImgNavigate.
    Box(
        modifier = Modifier
            .size(200.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.White)
            .border(1.5.dp, th.color_graydark, RoundedCornerShape(4.dp))
            .clickable {
                CoroutineScope(Dispatchers.IO).launch {
                    DetImgNavigate(navigator, img)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        DetAsyncImage(img)
        // The zoom icon is declared after the image, so it is drawn on top of the image's
        // top-start corner.
        Icon(
            imageVector = Icons.Default.ZoomIn,
            contentDescription = null,
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.TopStart),
            tint = Color.Black
        )
    }
}

/**
 * Shows the same image inside a full-height popup without a container, scaled to the popup width.
 */
@Composable
fun Det_img(
    imgId: String,
    navigator: DestinationsNavigator
) {
    PopupTemplateFullHeight_nocontainer(navigator) {
        DetAsyncImage(imgId)
    }
}

// Loads the large webp for the image id (extension stripped); falls back to the bundled drug icon.
@Composable
fun DetAsyncImage(imgId:String) {
    // Only the part before the first dot of the id is kept, then "_large.webp" is appended. For
    // example, "abc12.jpg" and "abc12.old.jpg" both become "abc12_large.webp". A blank id shows
    // the bundled drug icon instead.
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
 * Turns one pregnancy line into a Preg_obj. The prefix match ignores case, and lines with neither
 * prefix return null. Example: "US pregnancy category C" gives US, "C" and "(Risk cannot be ruled
 * out)".
 */
fun str_to_preg_obj(str:String): Preg_obj? {
    try{
        val type = if(str.startsWith("US pregnancy category",ignoreCase=true)){
            Preg_type.US
        }else if(str.startsWith("Australian pregnancy category",ignoreCase=true)){
            Preg_type.AUSTRALIA
        }else{return null}
        // The category is whatever follows the prefix, trimmed, so multi-letter or empty
        // categories are kept as they are.
        val category = if(type==Preg_type.US) str.substringAfter("US pregnancy category").trim() else str.substringAfter("Australian pregnancy category").trim()
        // Only US letters A, B, C, D and X get an explanation. Australian lines and any other US
        // text get an empty string, which PregnancyCategs_list then hides as blank.
        val expl = if(type==Preg_type.US && category=="A") "(No risk in human studies)" else if(type==Preg_type.US && category=="B") "(No risk in animal studies)" else if(type==Preg_type.US && category=="C") "(Risk cannot be ruled out)" else if(type==Preg_type.US && category=="D") "(Evidence of risk)" else if(type==Preg_type.US && category=="X") "(Contraindicated)" else ""
        return Preg_obj(type,category,expl)
    }catch(e:Exception){}
    // Any exception while parsing also ends here as null.
    return null
}

/**
 * Returns the labels in a fixed order, one for each non-empty DailyMed field. These exact strings
 * are the keys text_dmed_to_dataids maps back to fields, so a label changed in one function has to
 * change in the other.
 */
fun dmed_to_texts(dmed:Obj_dailymed):List<String>{
    val labels = mutableListOf<String>()
    if(dmed.indics.isNotEmpty()) labels.add("Indications")
    if(dmed.dosage.isNotEmpty()) labels.add("Dosage")
    if(dmed.preg.isNotEmpty()) labels.add("Pregnancy")
    if(dmed.se.isNotEmpty()) labels.add("Side Effects")
    if(dmed.pediatric.isNotEmpty()) labels.add("Pediatric")
    if(dmed.overdosage.isNotEmpty()) labels.add("Overdosage")
    if(dmed.pharma.isNotEmpty()) labels.add("Pharmacology")
    if(dmed.contra.isNotEmpty()) labels.add("Contraindications")
    if(dmed.warn_prec.isNotEmpty()) labels.add("Warnings and Precautions")
    if(dmed.inter.isNotEmpty()) labels.add("Interactions")
    if(dmed.sp_pop.isNotEmpty()) labels.add("Special Populations")
    if(dmed.geriatric.isNotEmpty()) labels.add("Geriatric")
    if(dmed.tox.isNotEmpty()) labels.add("Toxicology")
    return labels
}
/**
 * Maps a label back to its field's comma-separated ids and drops blank pieces. For example,
 * "id1,,id2," gives ["id1", "id2"]. An unknown label gives an empty list.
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

/**
 * Lists every company in a scrollable popup: the name in semibold, the country in blue
 * parentheses, and the roles indented in italics and joined with commas. A divider follows each
 * entry. A null list leaves the popup empty.
 */
@Composable fun CompaniesPopup(navigator:DestinationsNavigator) {
    val companies = odet.curr_companies.collectAsState()
    PopupTemplateScrollable(navigator,350) {
        companies.value?.forEach { comp ->
            Text(text = buildAnnotatedString{
                append(comp.name)
                // The parentheses are added only with a non-empty country, so a company without
                // one shows only its name.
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

/**
 * Full-height popup and navigation destination. Its Arabic text asks the user to press continue to
 * let the app download, then press download again. Unlike RequestPermissionsPopup, it has no
 * button.
 */
@Destination
@Composable
fun PdfHelp(
    navigator: DestinationsNavigator
) {
    PopupTemplateFullHeight(navigator) {
        //هنا المحتوى
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(th.color_white1),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "قم بالضغط على متابعة للسماح للتطبيق بالتحميل\n" +
                        "وبعد السماح اضغط على تحميل مرة أخرى",
                modifier = Modifier.fillMaxWidth(),
                color = th.color_graydark,
                style = odet.typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center),
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Shows the same download-permission message as PdfHelp, plus a continue button. The button builds
 * the action with RequestPermissionsPopupClick and runs it immediately with the trailing ().
 */
@Composable
fun RequestPermissionsPopup(
    navigator: DestinationsNavigator
) {
    val context = LocalContext.current
    PopupTemplateFullHeight(navigator) {
        //هنا المحتوى
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "قم بالضغط على متابعة للسماح للتطبيق بالتحميل\n" +
                    "وبعد السماح اضغط على تحميل مرة أخرى",
            modifier = Modifier.fillMaxWidth(),
            color = th.color_graydark,
            style = odet.typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center),
        )

        Spacer(modifier = Modifier.height(70.dp))

        // The blue background is set both by clip plus background and through buttonColors, so the
        // rounded 8 dp shape shows in the same blue.
        TextButton(
            modifier =
                Modifier
                    .height(50.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(th.color_blue100),
            onClick = {
                RequestPermissionsPopupClick(context, navigator)()
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = th.color_blue100,
                contentColor = th.color_white1
            )
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 2.dp, end = 2.dp),
                text = "متابعة",
                style = odet.typos.typo_body1_16medium_rtl.copy(textAlign = TextAlign.Center),
                maxLines = 1,
            )


        }

        Spacer(modifier = Modifier.height(20.dp))


    }
}
