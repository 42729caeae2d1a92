package io.norlero.jordandrugguide.det

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.settingsall.o_algo

import kotlin.Pair

import odet.typos

@Composable
fun det_header_comp(  ) {
    Layout_det_container (false, false){

    }
}



// Remaining trial time of the current user as (days, hours)
fun get_trial_rem(): Pair<Long, Long> {
    val user = o_algo.curr_userobj.value
    if (user != null) {
        var uu = user.trial_manual_ends_at
        if (uu != null) {
            // Milliseconds left until the manual trial end; past that end both values come out
            // negative.
            uu -= System.currentTimeMillis()
            uu /= 1000
            // Despite the names, `hours` holds whole days and `days` holds the hours left over, so
            // the pair still comes out as (days, hours). For example, 93,600 s left gives (1, 2).
            val hours = uu / 60 / 60 / 24
            val days = (uu / 60 / 60) % 24
            return Pair(hours, days)
        }
    }
    // No user, or no manual end time, reads as zero time left.
    return Pair(0L, 0L)
}

@Composable
fun trial_header( is_ar: Boolean, navigator: DestinationsNavigator ) {
    val context = LocalContext.current
    val trial_remaining = remember{mutableStateOf(Pair(0L, 0L))}
    // Runs once when the header enters composition, so the countdown is not refreshed while it
    // stays shown; until then it reads 0 and 0.
    LaunchedEffect(Unit){  trial_remaining.value = get_trial_rem()  }
    val (days, hours) = trial_remaining.value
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

    Layout_det_container( false, false){
        // Arabic text is right-aligned and the rest left-aligned.
        val txtstyle = typos.typo_body1_14regular.copy(
            textAlign = if(is_ar) TextAlign.Right else TextAlign.Left
        )

        Text(
            build_expln,
            style = txtstyle,
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .clickable() { navigator.navigate(context) }
        )

    }


}
