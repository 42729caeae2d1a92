/*
 * Builds the intro screen: logo and title at the top, a middle section chosen by curr_idx, and a
 * Continue button at the bottom. Every text reads DrugGuideAppState.is_ar to choose Arabic or
 * English and the text direction. LangSelector writes that same state through setAppLang, so
 * tapping a chip re-renders the whole screen in the other language. At index 0 the middle shows
 * the language chips; otherwise StartTrialText shows a subscribed message or a trial offer.
 * Pressing Continue at index 0 disables the button, shows a spinner and hands the start-trial call
 * to cor with the current context.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_global
import io.norlero.jordandrugguide.ui.theme.th.color_blue100
import io.norlero.jordandrugguide.ui.theme.th.color_blue100_bright1
import io.norlero.jordandrugguide.ui.theme.th.color_graydark
import io.norlero.jordandrugguide.ui.theme.th.color_graymedium100
import io.norlero.jordandrugguide.ui.theme.th.color_intro_back
import io.norlero.jordandrugguide.ui.theme.th.color_white1

import unnamed.DrugGuideAppState

/**
 * IntroScreen extends BoxScope, so it can only be called inside a Box; its outer Column then fills
 * that Box.
 */
@Composable
fun BoxScope.IntroScreen(
) {
    // Holds the current intro step: 0 shows the welcome text and the language chips, and any other
    // value shows the trial text. remember keeps it across recompositions but not after the
    // composable leaves composition.
    var curr_idx by remember { mutableStateOf(0) }
    //common vars
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    // A non-null curr_cat is passed to StartTrialText as the subscribed flag, which swaps the
    // trial offer for the subscribed message.
    val curr_cat by o_algo.curr_cat_state.collectAsState()
    //start trial vars
    var show_progress by remember { mutableStateOf(false) }
    // The onClick sets enabled and show_progress together. While enabled is false, the button
    // draws with the gray disabled background and zero elevation.
    var enabled by remember { mutableStateOf(true) }

    //texts
    val numdays = o_global.globalSettings.value.freetrial
    //event handlers
    val onclick_back: () -> Unit = {
        // clicks on the background are swallowed without a ripple
    }
    // The context is read here during composition because a composition local cannot be read
    // inside the onClick lambda; it is later passed to the start-trial handler.
    val ctx = LocalContext.current



    // SpaceBetween places the three child blocks at the top, middle and bottom. The top block has
    // its own scroll state, so its text scrolls separately from the rest.
    Column(
        modifier = clickableNoRipple(Modifier.fillMaxSize(), onclick_back).background(color_intro_back),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top){
            Spacer(Modifier.height(20.dp))
            Image(
                painter = painterResource(R.drawable.app_logo2),
                contentDescription = "",
                modifier = Modifier.size(80.dp)
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = "Drug Guide",
                color = color_white1,
                style = odet.typos.typo_body1_16semibold
            )

            Spacer(Modifier.height(20.dp))
            // The welcome disclaimer only shows at step 0. The text direction follows is_ar, so
            // the Arabic version lays out right-to-left and stays centred.
            if (curr_idx == 0){
                Text(text = if (is_ar) "أهلا بك في تطبيق Drug Guide ، هذا التطبيق مخصص للأطباء والصيادلة، والعاملين بالمهن الطبية، لا تتناول أي دواء دون استشارة الطبيب أو الصيدلي."
                else "Welcome to the Drug Guide App, This Appliction is intended for medical professionals only, Never take any drug without consulting a doctor or a pharmacist.",
                modifier = Modifier.fillMaxWidth(.8f),
                    color = color_white1,
                    style = odet.typos.typo_body1_16semibold
                        .copy(textAlign = TextAlign.Center)
                        .copy(textDirection = if (is_ar) TextDirection.Rtl else TextDirection.Ltr),
                )
            }

        }



        //middle
        if (curr_idx == 0) {
            // language selection
            Column(
                modifier = Modifier.fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // LangSelector collects is_ar itself, so it needs no parameters from this screen.
                LangSelector()
                Spacer(Modifier.height(8.dp))
                Text(
                    if (is_ar) "يمكنك تغيير اللغة لاحقاً"
                    else "You can change the language later",
                    color = color_graymedium100,
                    style = odet.typos.typo_body1_14semibold
                )
            }
        }
        else {
            // The subscribed flag is derived here as curr_cat != null, and numdays feeds the trial
            // sentence.
            StartTrialText(is_ar,curr_cat != null,numdays)
        }


        //bottom
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //important note: the button is always enabled except when a progress bar is running.
            if (
                (is_ar && curr_idx == 0).not() &&
                (is_ar && curr_idx == 1 && curr_cat == null).not() &&
                (is_ar && curr_idx == 1).not() &&

                (is_ar.not() && curr_idx == 0).not() &&
                (is_ar.not() && curr_idx == 1 && curr_cat == null).not() &&
                is_ar.not()
            ) {
                curr_idx
            }
            // The button label follows the selected language like every other text on the screen.
            val txt2: String = if (is_ar) "متابعة" else "Continue"

            TextButton(
                onClick = {
                    if (curr_idx == 0) {
                        // Disabling the button before launching the call stops a second tap from
                        // starting another start-trial call while the spinner is showing.
                        enabled = false
                        show_progress = true
                        // The start-trial handler receives the context captured above and is run
                        // through cor rather than called directly inside the click lambda.
                        cor { o_algo.onclick_startTrial_introPage(ctx) }
                    }
                },
                modifier = Modifier,
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = color_blue100,
                    contentColor = color_white1,
                    disabledBackgroundColor = color_graymedium100
                ),
                shape = RoundedCornerShape(50),
                contentPadding = PaddingValues(45.dp, 10.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 2.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                )
            ) {
                Text(txt2, color = color_white1, fontSize = 20.sp, style = odet.typos.typo_body1_16semibold)
                // TextButton content is laid out as a row, so the spinner sits after the label.
                // The button widens by 26dp (a 6dp spacer plus a 20dp indicator) when the spinner
                // appears.
                if (show_progress) {
                    Spacer(Modifier.width(6.dp))
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = color_white1,
                        strokeWidth = 2.dp,
                        strokeCap = StrokeCap.Round
                    )
                }
            }

        }
    }
}

/**
 * Chooses one of four texts; the subscribed check comes before the plain language check. For
 * example, is_ar false, cat_active false and numdays 14 falls through to the last branch: "Try the
 * App for 14 days for free…". With cat_active true, numdays is ignored. The ColumnScope receiver
 * limits callers to a Column.
 */
@Composable
fun ColumnScope.StartTrialText(is_ar:Boolean,cat_active: Boolean,numdays:Int){
    Text(text =
    //active sub text
    if (is_ar && cat_active) "🎉 أنت مشترك بالفعل 🎉"
    else if(is_ar.not() && cat_active)"🎉You have already subscribed🎉"

    //normal text
    else if(is_ar) "هذا التطبيق - للأسف - ليس مجاني، قم بتجربة التطبيق لمدة ${numdays} أيام مجاناً لترى إن كان يستحق الاشتراك." +
            "\nإن كنت مشترك بالفعل قم بالذهاب لصفحة تفاصيل الاشتراك."
    else "This app - unfortunately - is not free, Try the App for $numdays days for free to see if it's worth the subscription." +
            "\nIf you are already subscribed, go to the subscription details page.",
        modifier = Modifier.fillMaxWidth(.8f),
        color = color_white1,
        style = odet.typos.typo_body1_16semibold
            .copy(
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                textDirection = if (is_ar) TextDirection.Rtl else TextDirection.Ltr
            ),
    )
}


/**
 * Draws two chips in a dark pill-shaped row. The chip matching is_ar gets bright blue, and the
 * other uses the row's own gray, so it blends into the background. Tapping a chip calls setAppLang
 * with "en" or "ar", and the new value returns through is_ar, both here and in IntroScreen.
 */
@Composable
fun LangSelector(){

    val is_ar by DrugGuideAppState.is_ar.collectAsState()

    Column(
        modifier = Modifier.fillMaxWidth(.8f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label carries both languages, so it reads the same whichever language is selected.
        Text(text = "preferred language | اللغة المفضلة", color = color_white1, style = odet.typos.typo_body1_16semibold)
        Spacer(Modifier.height(8.dp))
        // clip comes before background so the gray fill follows the rounded corners; with the
        // order reversed, the fill would stay rectangular.
        Row(
            modifier = Modifier
                .height(35.dp)
                .clip(RoundedCornerShape(50))
                .background(color_graydark),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ChipComp(
                modifier = Modifier.height(35.dp),
                color = if (is_ar==false) color_blue100_bright1 else color_graydark,
                text_color = color_white1,
                name = "English",
                onclick = { DrugGuideAppState.setAppLang("en") }
            )
            ChipComp(
                modifier = Modifier.height(35.dp),
                color = if (is_ar==true) color_blue100_bright1 else color_graydark,
                text_color = color_white1,
                name = "العربية",
                onclick = { DrugGuideAppState.setAppLang("ar") }
            )
        }
    }
}
