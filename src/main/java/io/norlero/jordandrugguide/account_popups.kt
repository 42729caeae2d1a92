/*
 * Bilingual popups about updates, rating, earlier activation, subscription rules and errors. Each
 * one reads DrugGuideAppState.is_ar as state, so flipping the language recomposes it in Arabic or
 * English. Each draws inside PopupTemplateScrollable and leaves through navigator.navigateUp.
 * Links inside text are annotated spans built by appendLink, and the click handlers get the same
 * AnnotatedString plus a context to find which tag was tapped. PopupText and PopupButton keep
 * headings and buttons uniform.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.settingsall.o_global
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.DrugGuideAppState

/** Opens the app's store page; does nothing when no app can open it. */
fun open_store_page(ctx: Context) {
    // Any exception from startActivity is swallowed, so callers carry on; RatePopup still closes
    // itself after a failed launch.
    try {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=io.norlero.jordandrugguide")))
    } catch (e: Exception) { }
}

/** Appends [label] underlined and tagged [tag], for a ClickableText to find. */
private fun AnnotatedString.Builder.appendLink(tag: String, label: String) {
    // The annotation value repeats the tag, so a handler can match on either. pop closes the
    // range; without it, the annotation would spread over everything appended later.
    pushStringAnnotation(tag = tag, annotation = tag)
    withStyle(SpanStyle(color = th.color_blue50, fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline)) {
        append(label)
    }
    pop()
}

/**
 * Centered heading with a fixed 20 dp gap below it, so callers add no spacer after it. The rtl
 * style's own alignment is overridden to Center.
 */
@Composable
private fun ColumnScope.PopupText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center)
    )
    Spacer(Modifier.height(20.dp))
}

/**
 * The ColumnScope receiver is needed for align(CenterHorizontally). RoundedCornerShape(50) means
 * 50 percent corners, which gives a pill shape.
 */
@Composable
private fun ColumnScope.PopupButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = th.color_blue50, contentColor = th.color_white1)
    ) {
        // The text color is set here as well as through contentColor; both are white1.
        Text(text, color = th.color_white1, style = typos.typo_body1_16semibold)
    }
}

/**
 * Message and Update button shared by both update popups. The button opens the store page but does
 * not close the popup.
 */
@Composable
private fun ColumnScope.UpdatePopupContent() {
    val context = LocalContext.current
    // Collected here so the wording follows is_ar changes; UpdatePopupDismissable collects it
    // again for its own label.
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    PopupText(if (is_ar) "يتوفر إصدار جديد من التطبيق، قم بالتحديث للاستمرار بالحصول على أحدث البيانات"
    else "A new version of the app is available, update it to keep getting the latest data")
    PopupButton(if (is_ar) "تحديث" else "Update") { open_store_page(context) }
}

/** Shown when a newer version exists and the update is optional. */
@Composable
fun UpdatePopupDismissable(navigator: DestinationsNavigator) {
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    PopupTemplateScrollable(navigator, height = 300) {
        UpdatePopupContent()
        // Later only closes the popup; nothing here records that the update was declined.
        TextButton(onClick = { navigator.navigateUp() }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text(if (is_ar) "لاحقاً" else "Later", color = th.color_graymedium100, style = typos.typo_body1_14semibold)
        }
    }
}

/** Shown when a newer version exists and the update is forced: the only way on is the store. */
@Composable
fun UpdatePopupNonDismissable(navigator: DestinationsNavigator) {
    // There is no Later button: nothing in this composable calls navigateUp, so the only action
    // left is opening the store.
    PopupTemplateScrollable(navigator, height = 300) {
        UpdatePopupContent()
    }
}

/** Five faces; a happy one (4 or 5) leads to the store page, an unhappy one offers to contact us. */
@Composable
fun RatePopup(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    // 0 means no face has been chosen yet, so no face is enlarged and the contact offer stays
    // hidden.
    var rating by remember { mutableStateOf(0) }
    // did_rate is set on every tap, low ratings included. A rating of 4 or 5 opens the store and
    // closes the popup; 1 to 3 keeps it open so the contact offer can show.
    val onEmojiClick: (Int) -> Unit = {
        rating = it
        o_global.did_rate = true
        if (it >= 4) {
            open_store_page(context)
            navigator.navigateUp()
        }
    }
    // Faces run from unhappiest to happiest. Position i stands for rating i+1, which is how the
    // chosen face is enlarged below.
    val faces = listOf<Pair<String, () -> Unit>>(
        "😞" to RatePopupSelectEmoji1Click(onEmojiClick),
        "🙁" to RatePopupSelectEmoji2Click(onEmojiClick),
        "😐" to RatePopupSelectEmoji3Click(onEmojiClick),
        "🙂" to RatePopupSelectEmoji4Click(onEmojiClick),
        "😍" to RatePopupSelectEmoji5Click(onEmojiClick),
    )
    PopupTemplateScrollable(navigator, height = 400) {
        PopupText(if (is_ar) "ما رأيك بالتطبيق؟" else "How do you like the app?")
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            faces.forEachIndexed { i, (face, onClick) ->
                Text(face, Modifier.clickableNoRipple(onClick), fontSize = if (rating == i + 1) 36.sp else 30.sp)
            }
        }
        // With rating 2 the offer shows; with 0 or 5 it does not.
        if (rating in 1..3) {
            Spacer(Modifier.height(20.dp))
            // The same text instance goes to RatePopupContactClick, since the "contact" annotation
            // lives in it.
            val text = buildAnnotatedString {
                append(if (is_ar) "نأسف لذلك، أخبرنا كيف نحسّن التطبيق: " else "Sorry to hear that, tell us how to make it better: ")
                appendLink("contact", if (is_ar) "تواصل معنا" else "contact us")
            }
            ClickableText(text, Modifier.fillMaxWidth(), style = typos.typo_body1_14semibold_rtl.copy(textAlign = TextAlign.Center),
                onClick = RatePopupContactClick(text, context))
        }
    }
}

/** For a user who activated the app before: how to get the activation back, with contact and rules links. */
@Composable
fun ActivatedBeforeMsgPopup(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    // Two tagged links, "contact" and "rules1", sit inside the sentence;
    // ActivatedBeforeMsgPopupLinkClick receives this text so it can tell them apart.
    val text = buildAnnotatedString {
        append(if (is_ar) "يبدو أنك قمت بتفعيل التطبيق من قبل، إن كنت مشتركاً قم بتسجيل الدخول بنفس الحساب من صفحة تفاصيل الاشتراك، أو "
        else "It seems you activated the app before. If you are subscribed, sign in with the same account from the subscription details page, or ")
        appendLink("contact", if (is_ar) "تواصل معنا" else "contact us")
        // English puts "See" before the rules link, while Arabic only ends the sentence.
        append(if (is_ar) ". " else ". See ")
        appendLink("rules1", if (is_ar) "شروط الاشتراك" else "the subscription rules")
        append(".")
    }
    PopupTemplateScrollable(navigator, height = 400) {
        ClickableText(text, Modifier.fillMaxWidth(), style = typos.typo_body1_14semibold_rtl.copy(textAlign = TextAlign.Center),
            onClick = ActivatedBeforeMsgPopupLinkClick(text, context))
        Spacer(Modifier.height(20.dp))
        PopupButton(if (is_ar) "حسناً" else "OK") { navigator.navigateUp() }
    }
}

/** The subscription rules, one per line. */
@Composable
fun PopupSubRules(navigator: DestinationsNavigator) {
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    // Both languages have four rules in matching order.
    val rules = if (is_ar) listOf(
        "الاشتراك الشهري والسنوي يتجددان تلقائياً عبر جوجل بلاي حتى تقوم بإلغائهما.",
        "يمكنك إلغاء الاشتراك في أي وقت من صفحة الاشتراكات في جوجل بلاي.",
        "الاشتراك الدائم يُدفع مرة واحدة فقط.",
        "سجّل الدخول بحساب جوجل لتفعيل اشتراكك على أجهزة أخرى أو لاستعادته بعد إعادة ضبط المصنع.",
    ) else listOf(
        "Monthly and annual subscriptions renew automatically through Google Play until you cancel them.",
        "You can cancel anytime from the Google Play subscriptions page.",
        "The lifetime subscription is paid once.",
        "Sign in with Google to activate your subscription on other devices or to restore it after a factory reset.",
    )
    PopupTemplateScrollable(navigator, height = 500) {
        PopupText(if (is_ar) "شروط الاشتراك" else "Subscription rules")
        for (rule in rules) {
            // Each rule is aligned right in Arabic and left in English, since this style has no
            // rtl variant here.
            Text("• $rule", Modifier.fillMaxWidth(), style = typos.typo_body1_14regular.copy(
                textAlign = if (is_ar) TextAlign.Right else TextAlign.Left))
            Spacer(Modifier.height(10.dp))
        }
        PopupButton(if (is_ar) "حسناً" else "OK") { navigator.navigateUp() }
    }
}

/**
 * Generic error message with an OK button; the close action is wrapped in
 * ErrorPopupNavigateUpClick, built from the navigator.
 */
@Composable
fun ErrorPopup(navigator: DestinationsNavigator) {
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    PopupTemplateScrollable(navigator, height = 300) {
        PopupText(if (is_ar) "حدث خطأ، حاول مجدداً أو تواصل معنا" else "An error occurred, please try again or contact us")
        PopupButton(if (is_ar) "حسناً" else "OK", ErrorPopupNavigateUpClick(navigator))
    }
}
