/*
 * Builds the subscription screen and its popups in Compose, switching Arabic and English text on
 * the app's language flag. ActivationDetailsScreen reads the current entitlement, auth and
 * language flows. It shows a status block when an entitlement exists and plan offers when it does
 * not, then a Google Play subscriptions link, a sign-in section and a fixed Arabic FAQ. Purchases
 * from the offer card list and from the pay-later popup both go through o_activation.subscribe
 * with the chosen EntitlementType. Sign-in state is read from o_auth in several places, so each
 * label updates when that flow changes.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.ActivateNowPayLaterPopupDestination
import io.norlero.jordandrugguide.destinations.MonthFreePopupDestination
import io.norlero.jordandrugguide.det.odet.typos
import io.norlero.jordandrugguide.settingsall.CatStateX
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_global
import io.norlero.jordandrugguide.ui.theme.th
import unnamed.EntitlementType
import unnamed.DrugGuideAppState
import unnamed.MyTextField
import unnamed.o_auth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.o_cat

/**
 * Question and answer pairs shown in list order by FAQ_column; every entry is Arabic, and no
 * English list exists, so the FAQ ignores the language flag.
 */
val faqlist = listOf(
    Pair("ان قمت بتفعيل الاشتراك الدائم، هل سيختفي التفعيل لأي سبب ؟",
        "لا، في حال وجود أي مشكلة تواصل معنا."),
    Pair("لدي أكثر من جهاز، هل سيكون التفعيل لجهاز واحد فقط ؟",
        "لا، " +
        "من خلال تسجيل الدخول بحساب جوجل سيتم ربط الاشتراك بذلك الحساب بغض النظر عن الجهاز، " +
        "ولا يوجد حد أقصى لعدد الأجهزة. " +
        "ويمكنك التواصل معنا في أي وقت لحل أي مشكلة."),
    Pair("هل سيختفي التفعيل إن قمت بإزالة التطبيق وإعادة تثبيته ؟", "لا"),
    Pair("هل سيختفي التفعيل إن قمت بعمل إعادة ضبط مصنع أو تحديث فيرموير الجهاز ؟",
        "نعم، " +
        "لكن بمجرد تسجيل الدخول سيتم استرجاع التفعيل، إن كنت قد نسيت أن تسجل الدخول من قبل " +
        "تواصل معنا وسيتم التفعيل."),
    Pair("ما هي سياسة الخصوصية لهذا التطبيق ؟",
        "اطمئن، " +
        "التطبيق لا يقوم بتسجيل أو رفع أي شيء تفعله سوى بعض البيانات الضرورية لعمل التطبيق، " +
        "مثل التاريخ الذي قمت بتثبيت التطبيق فيه لأول مرة، هذا ضروري من أجل الفترة التجريبية، " +
        "كما أن هذه البيانات غير مرتبطة بإسمك أو الايميل الخاص بك، " +
        "يتم ربطها بكود يتم توليده في أول مرة تقوم فيها بتثبيت التطبيق، " +
        "هذا الكود لا يتغير إلا في حالة اعادة ضبط المصنع. " +
        "باختصار نحن لا نعرف (ولا نستطيع أن نعرف) عنك أي شيء ذي أهمية.")
)

/**
 * Root of the activation screen: one scrolling column whose upper block depends on whether an
 * entitlement exists, followed by sections that are always shown.
 */
@Composable
fun ActivationDetailsScreen(
    navigator: DestinationsNavigator,
) {
    // A null entitlement state is the only test for "not subscribed"; any non-null state, whatever
    // its type, counts as subscribed here.
    val cat_state  by o_algo.curr_cat_state.collectAsState()
    val is_subscribed = cat_state != null

    val context = LocalContext.current

    // Only compared with null below, to tell the sign-in section whether an account is held.
    val currUserAuthObj = o_auth.curr_user_auth_obj.collectAsState().value
    val is_ar by DrugGuideAppState.is_ar.collectAsState()

    // verticalScroll comes before padding, so the 20.dp padding is inside the scrolled content and
    // scrolls with it instead of staying fixed at the edges.
    Column(
        Modifier
            .fillMaxSize()
            .background(th.color_onBack)
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = R.drawable.app_logo2_thumb,
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.height(20.dp))
        // cat_state is a delegated property, so Kotlin cannot smart-cast it after the null check
        // in is_subscribed; the !! is what turns it into a CatStateX for Subbed_column.
        if (is_subscribed) {
            Subbed_column(cat_state!!, navigator, is_ar)
        }
        else {
            Purchase_plans_column(navigator, is_ar)
        }
        Spacer(Modifier.height(20.dp))

        // The same sentence is built in each language; the linked phrase sits between
        // pushStringAnnotation and pop so it carries the "googleplay" tag, and the trailing period
        // falls outside the styled span.
        val annotatedText: AnnotatedString = when (is_ar) {
            true -> buildAnnotatedString {
                append("يمكنك التحكم في اشتراكك أو إلغائه في أي وقت من خلال الذهاب إلى ")
                pushStringAnnotation(
                    tag = "googleplay",
                    annotation = "googleplay"
                )
                withStyle(
                    style = SpanStyle(
                        color = th.color_blue50,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.Underline,
                    ),
                ) {
                    append("صفحة الاشتراكات في جوجل بلا\u0649")
                }
                pop()
                append(".")
            }
            false -> buildAnnotatedString {
                append("You can control your subscription or cancel it anytime by going to ")
                pushStringAnnotation(
                    tag = "googleplay",
                    annotation = "googleplay"
                )
                withStyle(
                    style = SpanStyle(
                        color = th.color_blue50,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.SemiBold
                    ),
                ) {
                    append("Google Play Subscriptions Page")
                }
                pop()
                append(".")
            }
        }
        // The click handler never looks at the offset or the annotation: a tap on any character,
        // including the plain lead-in text, opens the subscriptions page.
        ClickableText(
            text = annotatedText,
            style = typos.typo_body1_14regular) { offset ->
            when (offset) {
                else -> {
                    // startActivity throws ActivityNotFoundException when no app on the device can
                    // handle the web URL; the broad catch turns that, or any other failure, into a
                    // short toast.
                    try {
                        val openSubIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")
                        )
                        context.startActivity(openSubIntent)
                    }
                    catch (e: Exception) {
                        cor {
                            Toast.makeText(context, "Unable to open Google Play", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Divider(color = th.color_graymedium50, thickness = 2.dp)
        Spacer(Modifier.height(20.dp))

        // curr_email may hold null, and a null inside the string template prints as the literal
        // word "null" in the signed-in messages.
        Comp_for_signingin_in_activation_screen(
            currUserAuthObj != null,
            is_subscribed,
            is_ar,
            o_auth.curr_email.collectAsState().value,
        )
        Spacer(Modifier.height(20.dp))
        Divider(color = th.color_graymedium50, thickness = 2.dp)
        Spacer(Modifier.height(20.dp))
        // FAQ_column uses this Column's scope, so its items join the outer scroll.
        FAQ_column()
    }
}

/**
 * Status block for an existing entitlement: two label and value rows, an end or renewal line, and
 * a tag that opens the plan list for any plan except LIFETIME.
 */
@Composable
fun ColumnScope.Subbed_column(
    catState: CatStateX,
    navigator: DestinationsNavigator,
    is_ar: Boolean
) {
    // Both flags live only while this block is composed; leaving the screen resets the hidden plan
    // list to closed.
    var force_show_paywall by remember { mutableStateOf(false) }
    var show_donate by remember { mutableStateOf(false) }

    val type = catState.type

    // isRTL gets the opposite of is_ar. English therefore lays out right to left: icon,
    // "Subscribed", label from right to left, which reads "Subscription Status: Subscribed" with
    // the icon on the right. Arabic lays out left to right, so the label lands at the right, where
    // Arabic reading starts.
    ReversibleRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        isRTL = is_ar.not(),
    ) {
        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .align(Alignment.CenterVertically),
            tint = th.color_green
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = if (is_ar) "مفعّل" else "Subscribed",
            color = th.color_green,
            style = typos.typo_body1_16semibold_rtl,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = if (is_ar) "حالة الاشتراك :" else "Subscription Status:",
            style = typos.typo_body1_16semibold_rtl
        )
    }

    Spacer(Modifier.height(10.dp))
    ReversibleRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        isRTL = is_ar.not(),
    ) {
        // The four named types get a localized name; any other value falls to else and shows the
        // literal text "null".
        Text(
            text = when (type) {
                EntitlementType.LIFETIME -> if (is_ar) "اشتراك دائم" else "Lifetime Subscription"
                EntitlementType.MONTHLY -> if (is_ar) "اشتراك شهري" else "Monthly Subscription"
                EntitlementType.ANNUAL -> if (is_ar) "اشتراك سنوي" else "Annual Subscription"
                EntitlementType.TEMPORARY -> if (is_ar) "اشتراك مؤقت" else "Temporary Subscription"
                else -> "null"
            },
            color = th.color_green,
            style = typos.typo_body1_16semibold_rtl
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = if (is_ar) "خطة الاشتراك :" else "Subscription Plan:",
            style = typos.typo_body1_16semibold_rtl
        )
    }
    Spacer(Modifier.height(10.dp))
    // English only, whatever is_ar is: LIFETIME says it never ends, TEMPORARY shows an end date,
    // and MONTHLY, ANNUAL or any other type shows a renewal date from expires_at_str.
    Text(
        text = when (type) {
            EntitlementType.LIFETIME -> "Subsciption ends at: Never"
            EntitlementType.TEMPORARY -> "Subsciption ends at: ${catState.expires_at_str()}"
            else -> "Renewal Date: ${catState.expires_at_str()}"

        },
        style = typos.typo_body1_14regular,
    )
    Spacer(Modifier.height(30.dp))
    // Set by the tag below; the full offer list then appears inside this status block, above the
    // tag, so a subscriber can pick another plan.
    if (force_show_paywall) {
        Purchase_plans_column(navigator, is_ar)
        Spacer(Modifier.height(20.dp))
    }
    if (type != EntitlementType.LIFETIME) {
        // A tap runs onClick first, then onSecondary, so show_donate and force_show_paywall are
        // both set true by one tap.
        Tag_sharp_rtl(
            Modifier.align(Alignment.End),
            str = if (is_ar) "تغيير نوع الاشتراك" else "Change Subscription Plan",
            onClick = {
                show_donate = true
            },
            onSecondary = {
                force_show_paywall = true
            }
        )
    }
}


/**
 * Offer section for users without an entitlement: a trial or expiry notice, the plan cards or a
 * load error, and an optional free-month tag.
 */
@Composable
fun ColumnScope.Purchase_plans_column(
    navigator: DestinationsNavigator,
    is_ar: Boolean,
) {
    val context = LocalContext.current
    // Collected here and passed down as a plain Boolean, so the offer cards recompose when a
    // purchase starts or ends.
    val isBuying = o_activation.isBuying.collectAsState().value

    val offers_success = o_cat.offers_success.collectAsState().value
    val globalSettings = o_global.globalSettings.collectAsState().value
    val temp_before = o_algo.temp_before.collectAsState().value
    val is_trial = o_algo.is_trial.collectAsState().value


    Text(
        text = if (is_ar) "طرق الاشتراك" else "Subscription Plans",
        Modifier.align(Alignment.CenterHorizontally),
        style = typos.typo_body1_14semibold.copy(fontSize = 18.sp)
    )
    Spacer(Modifier.height(20.dp))

    // is_trial picks between a remaining-days notice and an expiry notice; o_algo.trial_rem_days
    // is put into the text as it is, for example 5 gives "(5 days remaining)".
    val info_text = when(is_ar) {
        true -> buildAnnotatedString {
            if (is_trial) {
                append("هذه فترة تجريبية من التطبيق. " +
                        "متبقي ${o_algo.trial_rem_days} يوم\n" +
                    "عند انتهائها ستتوقف غالبية وظائف التطبيق عن العمل، " +
                    "إن وجدت التطبيق مفيداً لك يمكنك الاشتراك."
                )
            }
            else {
                append("انتهت الفترة التجريبية للتطبيق. " +
                    "تواصل معنا ان كنت بحاجة لتجربة التطبيق لفترة أطول.\n"
                )
            }
            // The Arabic trial text has no trailing newline of its own, so this separator is
            // always added; after the expiry text, which ends in \n, it leaves a blank line before
            // the instruction.
            append("\n")
            append("قم باختيار خطة الاشتراك المناسبة\u064F")
            append(" ثم اضغط متابعة")
        }
        false -> buildAnnotatedString {
            if (is_trial) {
                append("This is a Trial period. " +
                    "(${o_algo.trial_rem_days} days remaining)\n" +
                    "When it ends, most of the app's features will stop working. " +
                    "If you find the app useful, you can subscribe.\n"
                )
            }
            else {
                append("The trial period has ended. " +
                    "Please contact us if you need to try the app for a longer period.\n"
                )
            }
            append("Select a subscription plan and click continue")
        }
    }

    Text(
        info_text,
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        style = typos.typo_body1_14semibold_rtl
    )
    Spacer(Modifier.height(16.dp))


    // The plan cards appear only when offers loaded; otherwise a red retry message takes their
    // place and no purchase can start from this screen.
    if (offers_success) {
        Purchase_plans_offers(navigator, is_ar, context, isBuying)
    }
    else {
        Text(
            if (is_ar) "حدثت مشكلة أثناء تحميل خطط الاشتراك، يرجى المحاولة مرة أخرى" else "An error occurred while loading subscription plans. Please try again later",
            color = th.color_red,
            textAlign = TextAlign.Center,
            style = typos.typo_body1_14semibold
        )
    }



    // The tag needs the remote showExtend flag and needs temp_before to be false; either condition
    // failing hides it.
    if (globalSettings.showExtend && !temp_before) {
        Spacer(Modifier.height(20.dp))
        // The three colors are positional: text, background, border. Only onSecondary is given, so
        // onClick keeps its empty default.
        Tag_sharp_rtl(
            Modifier.align(Alignment.End),
            str = if (is_ar) "تفعيل التطبيق لمدة شهر مجاناً" else "Activate the app for free for a month",
            th.color_white1,
            th.color_green150,
            th.color_green,
            onSecondary = {
                try {
                    // Any exception from navigation is caught and dropped, and the user stays on
                    // this screen.
                    navigator.navigate(MonthFreePopupDestination)
                }
                catch (e: Exception) {
                }
            }
        )
    }
}


/**
 * Three tappable plan cards sharing one selection, plus a purchase button that sends the selected
 * type, the Context and the navigator to o_activation.subscribe.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ColumnScope.Purchase_plans_offers(
    navigator: DestinationsNavigator,
    is_ar: Boolean,
    ctx: Context,
    isBuying: Boolean,
) {
    // LIFETIME is preselected each time the cards enter composition, so pressing the button
    // without a tap buys that plan.
    var selected by remember { mutableStateOf(EntitlementType.LIFETIME) }
    // Never reassigned, so the button's enabled state in practice depends on isBuying alone.
    val isReady by remember { mutableStateOf(true) }

    // MONTHLY
    Surface(
        onClick = { selected = EntitlementType.MONTHLY },
        modifier = Modifier.fillMaxWidth(),
        contentColor = th.color_graydark,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(
            width = if (selected ==  EntitlementType.MONTHLY) 4.dp else 0.dp,
            color = if (selected == EntitlementType.MONTHLY) th.color_blue50 else th.color_graymedium100,
        ),
        elevation = 2.dp
    ) {
        ReversibleRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            isRTL = is_ar.not(),
        ) {
            Text(
                text = if (is_ar) "اشتراك شهري" else "Monthly Subscription",
                style = typos.typo_body1_16semibold_rtl
            )
        }
    }

    Spacer(Modifier.height(10.dp))

    // ANNUAL
    Surface(
        onClick = { selected = EntitlementType.ANNUAL },
        modifier = Modifier.fillMaxWidth(),
        contentColor = th.color_graydark,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(
            width = if (selected ==  EntitlementType.ANNUAL) 4.dp else 0.dp,
            color = if (selected == EntitlementType.ANNUAL) th.color_blue50 else th.color_graymedium100,
        ),
        elevation = 2.dp
    ) {
        ReversibleRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            isRTL = is_ar.not(),
        ) {
            Text(
                text = if (is_ar) "اشتراك سنوي" else "Annual Subscription",
                style = typos.typo_body1_16semibold_rtl
            )
        }
    }

    Spacer(Modifier.height(10.dp))

    // LIFETIME
    Surface(
        onClick = { selected = EntitlementType.LIFETIME },
        modifier = Modifier.fillMaxWidth(),
        contentColor = th.color_graydark,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(
            width = if (selected ==  EntitlementType.LIFETIME) 4.dp else 0.dp,
            color = if (selected == EntitlementType.LIFETIME) th.color_blue50 else th.color_graymedium100,
        ),
        elevation = 2.dp
    ) {
        // Unlike the other two cards, this one stacks a subtitle under the title, so its content
        // is a Column aligned to the reading side of the current language.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalAlignment = if (is_ar) Alignment.End else Alignment.Start
        ) {
            ReversibleRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                isRTL = is_ar.not(),
            ) {
                Text(
                    text = if (is_ar) "اشتراك دائم" else "Lifetime Subscription",
                    style = typos.typo_body1_16semibold_rtl
                )
            }
            Spacer(Modifier.height(8.dp))
            // Text direction is forced to Rtl even for the English subtitle, in the same way as
            // the typo_*_rtl styles used elsewhere.
            Text(
                text = if (is_ar) "لن تضطر للدفع مرة أخرى" else "You won't have to pay again",
                style = typos.typo_body1_14regular.copy(
                    color = th.color_graymedium100,
                    textAlign = TextAlign.Justify,
                    textDirection = TextDirection.Rtl
                )
            )
        }
    }

    Spacer(Modifier.height(20.dp))

    // BUY BUTTON
    Button(
        onClick = {
            o_activation.subscribe(selected, ctx, navigator)
        },
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        enabled = isReady && isBuying.not(),
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = th.color_blue50,
            contentColor = th.color_white1,
        )
    ) {
        // While buying, a spinner is placed before the label inside the button's row, so the label
        // moves but stays visible.
        if (isBuying) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = th.color_white1,
                strokeWidth = 2.dp
            )
            Spacer(Modifier.width(8.dp))
        }
        val txt = if (is_ar) "متابعة عبر جوجل بلاي"
        else "Proceed with Google Play"

        Text(
            text = txt,
            color = th.color_white1,
            style = typos.typo_body1_16semibold,
        )
    }
    Spacer(Modifier.height(10.dp))
}


/**
 * Chooses one of eight messages from the language, subscription and sign-in flags, then shows the
 * sign-in button.
 */
@Composable
fun ColumnScope.Comp_for_signingin_in_activation_screen(
    is_signed_in: Boolean,
    is_sub: Boolean,
    is_ar: Boolean,
    email: String? = "null",
) {

    // The first four branches cover every Arabic case, and the last four ignore is_ar, so they
    // cover every English case; the else branch is never reached. Example: English, not
    // subscribed, signed in, so the first four fail on is_ar and the last branch prints the email
    // with the "not linked" notice.
    val infotext = when {
        is_ar && is_sub && is_signed_in -> {
            "رائع، لقد قمت بتسجيل الدخول بحساب: $email \u060C " +
                    "يمكنك استخدام هذا الحساب لتفعيل اشتراكك على أجهزة أخرى" +
                    "\u060C أو لكي تستعيد الاشتراك إن احتجت."
        }
        is_ar && is_sub && is_signed_in.not() -> {
            "من المهم تسجيل الدخول الآن حتى تتمكن من تفعيل التطبيق على أى جهاز آخر" +
                    "\u060C او في حال قمت بعمل إعادة ضبط مصنع للهاتف"
        }
        is_ar && is_sub.not() && is_signed_in.not() -> {
            "هل قمت بالاشتراك على هاتف آخر" +
                    "\u060C وقمت بتسجيل الدخول عليه \u061F " +
                    "ان كانت الإجابة نعم فقم بتسجيل الدخول هنا لتفعيل التطبيق على هذا الهاتف"
        }
        is_ar && is_sub.not() && is_signed_in -> {
            "لقد قمت بتسجيل الدخول ولكن لا يبدو ان هناك تفعيل نشط" +
                    "\u060C تأكد من استخدام نفس حساب جوجل وقم بإعادة تشغيل التطبيق" +
                    "\u060C أو تواصل معنا لحل أى مشكلة"
        }
        is_sub && is_signed_in -> {
            "Great, you have successfully signed in as: $email" +
                    " , use this account to clone your subscription on other devices, or to restore your subscription if needed."
        }
        is_sub && is_signed_in.not() -> {
            "It's highly recommended to sign in now. so that you can activate the app on other devices, " +
                    "or to restore your subscription if needed."
        }
        is_sub.not() && is_signed_in.not() -> {
            "Did you subscribe before? Did you sign in before ? " +
                    "If yes, please sign in again to restore your subscription."
        }
        is_sub.not() && is_signed_in -> {
            "Great, you have successfully signed in as: $email" +
                    " , but this account doesn't seem to be linked to any active subscription. " +
                    "Please contact us if you think something is wrong."
        }
        else -> ""
    }

    // Justified alignment spreads long messages across the column width; the Text itself is
    // centered in the column.
    Text(
        text = infotext,
        modifier = Modifier
            .align(Alignment.CenterHorizontally),
        style = typos.typo_body1_14semibold.copy(
            color = th.color_graydark,
            textAlign = TextAlign.Justify,
        )
    )

    Spacer(Modifier.height(25.dp))
    // The same button serves sign-in and sign-out, so this section stays usable in all eight
    // states above.
    MySignInButton(
        Modifier.align(Alignment.CenterHorizontally),
        is_ar
    )
}

/**
 * Heading and FAQ entries, always in Arabic; the function takes no language flag.
 */
@Composable
fun ColumnScope.FAQ_column() {

    Text(
        text = "أسي\u0654لة شاي\u0654عة",
        modifier = Modifier
            .align(Alignment.CenterHorizontally),
        style = typos.typo_body1_16semibold.copy(fontSize = 20.sp)
    )
    Spacer(Modifier.height(20.dp))

    // Each entry is followed by a 12.dp gap, including the last one.
    for ((q, a) in faqlist) {
        FAQ_item(q, a)
        Spacer(Modifier.height(12.dp))
    }
}


/**
 * Question and answer forced to right alignment and right-to-left direction, to match the Arabic
 * text in faqlist.
 */
@Composable
fun ColumnScope.FAQ_item(q: String, a: String) {
    Text(
        text = q,
        modifier = Modifier.fillMaxWidth(),
        style = typos.typo_body1_14semibold.copy(
            color = th.color_graydark,
            textAlign = TextAlign.Right,
            textDirection = TextDirection.Rtl
        )
    )
    Spacer(Modifier.height(8.dp))
    Text(
        text = a,
        modifier = Modifier.fillMaxWidth(),
        style = typos.typo_body1_14regular.copy(
            color = th.color_graydark,
            textAlign = TextAlign.Right,
            textDirection = TextDirection.Rtl
            ),
        )
}


/**
 * Confirmation shown after a purchase: a check icon, a title, a thin rule, a sign-in hint that
 * depends on whether an account is held, and the sign-in button.
 */
@Composable
fun PurchaseSuccessPopup(
    navigator: DestinationsNavigator
) {
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    val currUserAuthObj = o_auth.curr_user_auth_obj.collectAsState().value

    PopupTemplateFullHeight(navigator = navigator) {

        Spacer(Modifier.height(25.dp))

        Icon(
            imageVector = Icons.Filled.CheckCircle,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .align(Alignment.CenterHorizontally),
            tint = th.color_green
        )


        Spacer(Modifier.height(25.dp))

        val info_text = if (is_ar) "تم الاشتراك بنجاح"
        else "Subscribed Successfully"
        Text(
            text = info_text,
            Modifier
                .run {
                    // run makes the Modifier the receiver, so the column scope's align extension
                    // applies to it, just as a direct .align call would.
                    align(Alignment.CenterHorizontally)
                },
            style = typos.typo_body1_16semibold.copy(
                fontSize = 20.sp,
            ),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        // A 1.5.dp tall box at 90 percent width acts as a horizontal rule under the title.
        Box(
            Modifier
                .fillMaxWidth(0.9f)
                .height(1.5.dp)
                .background(
                    color = th.color_graymedium100,
                )
        )

        Spacer(Modifier.height(12.dp))

        // With no account held, the hint asks the user to sign in so the purchase can be restored;
        // with an account, it says that signing in on another device is enough.
        val text_2 = if (currUserAuthObj == null) {
            if (is_ar) "من المهم تسجيل الدخول الآن حتى تتمكن من تفعيل التطبيق على أى جهاز آخر" +
                    "\u060C او في حال قمت بعمل إعادة ضبط مصنع للهاتف"
            else "Please Sign In now, so that you can restore your subscription on any device"

        }
        else {
            if (is_ar) "لقد قمت بتسجيل الدخول بالفعل" +
            "\u060C يمكنك الآن القيام بتسجيل الدخول على أى جهاز آخر لتفعيل التطبيق عليه"
            else "You're already signed in, " +
                    "You can now sign in on any other device to clone your subscription."
        }
        Text(
            text = text_2,
            modifier = Modifier
                .run {
                    align(Alignment.CenterHorizontally)
                },
            style = typos.typo_body1_16semibold_rtl
                .copy(
                    color = th.color_blue50,
                    textAlign = TextAlign.Center
                )
        )

        Spacer(Modifier.height(25.dp))
        // Placed here so the user can sign in straight away, right after reading the hint.
        MySignInButton(Modifier.align(Alignment.CenterHorizontally), is_ar)
        Spacer(Modifier.height(25.dp))
    }
}

/**
 * Arabic-only popup: choose ANNUAL or LIFETIME, type a free-text duration, then subscribe through
 * the same o_activation.subscribe call as the offer cards.
 */
@Composable
fun ActivateNowPayLaterPopup(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    PopupTemplateFullHeight(navigator) {
        // Both states are remembered inside the popup content, so they start over at LIFETIME and
        // an empty duration each time the popup opens.
        var selected by remember { mutableStateOf(EntitlementType.LIFETIME) }
        var duration  by remember { mutableStateOf("") }

        Spacer(Modifier.height(16.dp))
        Text(
            text = "أريد أن أشترك :",
            modifier = Modifier
                .fillMaxWidth(),
            style =  typos.typo_body1_16semibold_rtl
        )

        Spacer(Modifier.height(16.dp))
        Column(Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The spaces inside the label widen the outlined tag; only the border color marks the
            // selected option.
            Tag_outlined(
                "    اشتراك سنوى    ",
                th.color_graydark,
                if (selected == EntitlementType.ANNUAL) th.color_blue50 else th.color_graymedium100,
                fontSize = 20,
                borderWidth = 2,
                action = {
                    selected = EntitlementType.ANNUAL
                }
            )
            Spacer(Modifier.height(10.dp))
            Tag_outlined(
                "    اشتراك دائم    ",
                th.color_graydark,
                if (selected == EntitlementType.LIFETIME) th.color_blue50 else th.color_graymedium100,
                fontSize = 20,
                borderWidth = 2,
                action = {
                    selected = EntitlementType.LIFETIME
                }
            )
        }

        Spacer(Modifier.height(16.dp))
        Text(
            text = "وسأقوم بالدفع لاحقاً خلال:",
            modifier = Modifier
                .fillMaxWidth(),
            style =  typos.typo_body1_16semibold_rtl
        )

        Spacer(Modifier.height(16.dp))

        Box (
            Modifier
                .height(35.dp)
                .padding(horizontal = 40.dp)
                .align(Alignment.End)
        ) {
            // duration is updated as the user types and shown back in the field.
            MyTextField(
                textValue = duration,
                onValueChange = {
                    duration = it
                },
                backColor = th.color_graylight_50,
                shape = RoundedCornerShape(5.dp),
                hint = "اكتب مدة، مثلا شهر"
            )
        }

        Spacer(Modifier.height(25.dp))

        // Unlike the offer cards' button, this one has no isBuying check, so it stays enabled
        // while a purchase is running.
        Button(
            onClick = {
                o_activation.subscribe(selected, context, navigator)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = th.color_blue50,
                contentColor = th.color_white1,
            )
        ) {
            Text("اشتراك")
        }
        Spacer(Modifier.height(25.dp))
    }
}

/**
 * A Row whose children are laid out right to left when [isRTL] is set, so one declaration order
 * serves both languages.
 */
@Composable
fun ReversibleRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    isRTL: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // The LayoutDirection override applies to everything composed inside, so children of the Row
    // also see the flipped direction.
    CompositionLocalProvider(LocalLayoutDirection provides if (isRTL) LayoutDirection.Rtl else LayoutDirection.Ltr) {
        Row(modifier, horizontalArrangement, verticalAlignment) { ReversibleRowContent(content, this)() }
    }
}

/**
 * A square-cornered tag with right-to-left text; a tap runs [onClick], then [onSecondary].
 */
@Composable
fun Tag_sharp_rtl(
    modifier: Modifier = Modifier,
    str: String,
    textColor: Color = th.color_white1,
    backColor: Color = th.color_blue100,
    borderColor: Color = th.color_blue50,
    onClick: () -> Unit = {},
    onSecondary: () -> Unit = {}
) {
    // clickable comes before padding, so the padded area is part of the touch target; the border
    // and background are drawn around that padding.
    Text(
        text = str,
        modifier = modifier
            .border(BorderStroke(1.dp, borderColor))
            .background(backColor)
            .clickable { onClick(); onSecondary() }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        style = typos.typo_body1_14semibold_rtl.copy(color = textColor)
    )
}

/**
 * Signs in when no account is held, signs out otherwise; disabled while a sign-in is processed.
 */
@Composable
fun MySignInButton(modifier: Modifier, is_ar: Boolean) {
    val context = LocalContext.current
    // The label follows the same auth flow: a non-null object means signed in, so the button
    // offers sign-out.
    val is_signed_in = o_auth.curr_user_auth_obj.collectAsState().value != null
    // The enabled state comes straight from o_auth.signin_clickable, so the button stays disabled
    // for as long as that flow is false.
    Button(
        onClick = { cor(MySignInClick(context)) },
        modifier = modifier,
        enabled = o_auth.signin_clickable.collectAsState().value,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(backgroundColor = th.color_blue50, contentColor = th.color_white1)
    ) {
        Text(
            text = if (is_signed_in) (if (is_ar) "تسجيل الخروج" else "Sign Out")
            else (if (is_ar) "تسجيل الدخول بحساب جوجل" else "Sign in with Google"),
            color = th.color_white1,
            style = typos.typo_body1_16semibold
        )
    }
}

/**
 * The free-month offer: extra trial days when the remote settings allow them, or a plan now with
 * payment later.
 */
@Composable
fun MonthFreePopup(navigator: DestinationsNavigator) {
    val context = LocalContext.current
    val is_ar by DrugGuideAppState.is_ar.collectAsState()
    // Collected as state, so the extend-days button appears or disappears as soon as the remote
    // settings change.
    val globalSettings by o_global.globalSettings.collectAsState()
    PopupTemplateScrollable(navigator, height = 400) {
        Text(
            text = if (is_ar) "تفعيل التطبيق مجاناً" else "Activate the app for free",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = typos.typo_body1_16semibold
        )
        Spacer(Modifier.height(20.dp))
        // Shown only when the remote showExtendDays flag is on; otherwise only the pay-later tag
        // remains.
        if (globalSettings.showExtendDays) {
            ExtendTrialDaysButton(globalSettings) {
                // The block runs in a coroutine, since withContext needs one. The popup closes
                // only after on_click_extend_days returns, and navigateUp is switched to the main
                // dispatcher.
                cor {
                    o_algo.on_click_extend_days(context)
                    withContext(Dispatchers.Main) { navigator.navigateUp() }
                }
            }
            Spacer(Modifier.height(20.dp))
        }
        // Only onClick is set; this navigate call has no try/catch, unlike the free-month
        // navigation in Purchase_plans_column.
        Tag_sharp_rtl(
            Modifier.align(Alignment.End),
            str = if (is_ar) "تفعيل الآن والدفع لاحقاً" else "Activate now, pay later",
            onClick = { navigator.navigate(ActivateNowPayLaterPopupDestination) }
        )
    }
}
