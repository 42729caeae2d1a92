/*
 * Builds the full-screen overlay shown once the trial period has ended, plus a button for
 * extending the trial. BlackScreen reads the language flag from DrugGuideAppState to pick Arabic
 * or English text. It dims the whole screen and centres a card holding the logo, the message and a
 * button that passes the current context and navigator to o_activation. ExtendTrialDaysButton
 * keeps its own loading and enabled flags in remembered state, takes its day count from the given
 * GlobalSettings, and leaves the actual work to the caller's onclick.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.settingsall.GlobalSettings
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState

/**
 * Meant to be drawn on top of another screen: the outer Box fills the screen and takes taps, so
 * nothing behind the overlay can be reached while it is shown.
 */
@Composable
fun BlackScreen(navigator: DestinationsNavigator) {
    
    // The context is read here during composition because LocalContext cannot be read inside the
    // onClick lambda, which is not composable.
    var o_context = LocalContext.current
    
    o_algo.later_btn_showable.collectAsState()
    
    // Collecting the flow as state makes the screen recompose with the other language whenever
    // is_ar changes.
    val is_ar = DrugGuideAppState.is_ar.collectAsState().value
    
    // The message is rebuilt on every recomposition from is_ar; when is_ar is true the Arabic
    // sentence is used, otherwise the English one.
    var msg = if (is_ar) {
        "انتهت الفترة التجريبية، حتى تتمكن من عرض تفاصيل الدواء والاستفادة من جميع وظائف التطبيق يمكنك الاشتراك."
    } else {
        "The trial period has ended. To view the details of the drug and enable all features of the app, you can subscribe."
    }
    
    // Dimmed overlay
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable { //consume clicks from behind
            },
        contentAlignment = Alignment.Center
    ) {
        // اللافتة
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(th.color_onBack)
        ) {
            // محتوى اللافتة
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .clickableNoRipple {
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                
                // Coil loads the drawable resource id as its model; the 40.dp circle clip turns
                // the logo into a round badge.
                AsyncImage(
                    model = R.drawable.app_logo2_thumb,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Fit
                )
                
                // The spacers of 20, 30 and 20 dp set the vertical rhythm logo, message, button,
                // bottom margin.
                Spacer(modifier = Modifier.height(20.dp))
                
                // رسالة
                Text(
                    text = msg,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp),
                    style = odet.typos.typo_body1_14semibold_rtl.copy(textAlign = TextAlign.Center),
                )
                
                Spacer(modifier = Modifier.height(30.dp))
                
                // The button only starts navigation; what happens after the tap depends on the
                // activation screen it leads to.
                Button(
                    onClick = {
                        cor {
                            // The context and navigator captured during composition are handed
                            // over, and the call runs inside cor rather than directly in the click
                            // callback.
                            o_activation.navigate_to_screen_activation(o_context, navigator)
                        }
                    },
                    modifier = Modifier.height(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = th.color_blue100, /* Button background */
                        contentColor = th.color_white1 /* Button content */
                    )
                ) {
                    // The label follows the same language flag as the message, but it reads the
                    // flow's current value directly.
                    when {
                        
                        // Both branches use the same right-to-left typography style and only the
                        // string resource differs.
                        DrugGuideAppState.is_ar.value -> Text(stringResource(R.string.activate_agent_label_ar), style = odet.typos.typo_body1_14semibold_rtl.copy(textAlign = TextAlign.Center), color = th.color_white1)
                        else -> Text(stringResource(R.string.activate_agent_label_en), style = odet.typos.typo_body1_14semibold_rtl.copy(textAlign = TextAlign.Center), color = th.color_white1)
                    }
                }
                
                Spacer(modifier = Modifier.height(20.dp))
            }
            
            
        }
    }
}

/**
 * Declared on ColumnScope, so it can only be placed directly inside a Column.
 */
@Composable
fun ColumnScope.ExtendTrialDaysButton(
    globalSettings: GlobalSettings,
    onclick: () -> Unit
) {
    
    // Both flags are remembered, so they survive recomposition but return to their defaults if the
    // button leaves composition.
    var loading by remember { mutableStateOf(false) }
    // Once set to false by a click, nothing here sets it back, so each composition of the button
    // accepts at most one tap.
    var enabled by remember { mutableStateOf(true) }
    
    // extendDays is read on every recomposition, so the label follows the current settings object.
    val numdays = globalSettings.extendDays
    
    // On click the button disables itself and shows the spinner before calling onclick, so a
    // second tap cannot start another request while the first runs.
    TextButton(
        onClick = {
            enabled = false
            loading = true
            onclick()
        },
        modifier = Modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = th.color_blue100,
            contentColor = th.color_white1,
            disabledBackgroundColor = th.color_graymedium100
        ),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
    ) {
        // The spinner appears only after a click, in front of the label rather than replacing it.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = th.color_white1,
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
        }
        // The 6.dp gap is always drawn, even when no spinner precedes it.
        Spacer(modifier = Modifier.width(6.dp))
        // The day count is inserted into an Arabic-only label; with extendDays of 7 the label
        // shows the number 7.
        Text("تفعيل التطبيق لمدة $numdays أيام")
    }
}
