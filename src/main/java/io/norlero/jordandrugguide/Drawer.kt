/*
 * Builds the Compose content of a navigation drawer: a 300dp themed box holds a scrollable column
 * with three pill buttons and a language selector, and a second column anchored bottom-start holds
 * a copy-ID action and a version label. Each pill sends its own DrawerItemKey, the navigator and
 * the context captured at composition to o_drawer.itemOnclick, so the drawer keeps no state of its
 * own. Three item shapes share one look (theme background, theme white content, one click
 * callback): a compact pill, a wider pill and a square tile. Only the compact pill is used in this
 * drawer.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.settingsall.o_settings
import io.norlero.jordandrugguide.ui.theme.th

@Composable
fun drawerContent(navigator: DestinationsNavigator) {

    // The context is read here because LocalContext.current can only be read during composition,
    // while the click lambdas below run later, outside it.
    val context = LocalContext.current
    // Both columns are children of this Box. The scrollable one fills it from the top, and the
    // bottom one is placed later, so it is drawn over the lower part of the scroll area.
    Box(
        Modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(th.color_blue100)
            .clickableNoRipple { }
            .padding(10.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // fillMaxSize plus verticalScroll lets content taller than the 280dp left inside the box
        // padding scroll instead of being cut off. rememberScrollState keeps the offset across
        // recompositions.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(10.dp))



            // FlowRow wraps pills onto a new line when they do not fit the width, and SpaceEvenly
            // spreads the leftover space of each line, with 10dp gaps on both axes.
            FlowRow(
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
                mainAxisSpacing = 10.dp,
                crossAxisSpacing = 10.dp,
            ) {
                // Only the key differs between the three pills. Which action runs is decided by
                // o_drawer.itemOnclick, not here.
                DrawerItemPill("تواصل معنا", Icons.Outlined.Mail,
                    onClick = { o_drawer.itemOnclick(DrawerItemKey.Contact_us, navigator, context) })

                DrawerItemPill("تفاصيل الاشتراك", Icons.Filled.VpnKey,
                    onClick = { o_drawer.itemOnclick(DrawerItemKey.Activation, navigator, context) })

                DrawerItemPill("مشاركة التطبيق", Icons.Filled.Share,
                    onClick = { o_drawer.itemOnclick(DrawerItemKey.Share, navigator, context) })
            }
            Spacer(Modifier.height(20.dp))

            LangSelector()


        }
        Column(
            Modifier
                .align(Alignment.BottomStart)
                .padding(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("نسخ الكود التعريفي",
                color=th.color_white1,
                style=odet.typos.typo_body1_14semibold,
                modifier=Modifier.clickableNoRipple{
                    // Any Exception from the copy or the toast is caught. With reportErrors false,
                    // it ends here without any message to the user.
                    cor{
                        // Crash reporting of copy failures is switched off
                        val reportErrors = false
                        try {
                            // The toast follows in the same try, so it only appears if
                            // copyToClipboard returned without throwing.
                            copyToClipboard(context,o_settings.deviceIdd)
                            toast("تم نسخ الكود التعريفي",context)
                        } catch (e: Exception) {
                            if (reportErrors) Firebase.crashlytics.recordException(e)
                        }
                    }
                }
            )
            Spacer(Modifier.height(8.dp))
            Text("version: 2.2",
                color=th.color_white1,
                style=odet.typos.typo_body1_14semibold)
        }
    }
}

/**
 * Modifier order matters here. clip comes before background so the fill follows the shape, and
 * clickable comes before padding so the padded area is also touchable.
 */
@Composable
fun DrawerItemPill(
    text: String,
    icon: ImageVector,
    contentColor : Color=th.color_white1,
    onClick: () -> Unit
){
    val col=contentColor
    Row(
        Modifier
            .clip(RoundedCornerShape(50)) // ✅ rounded
            .background(th.color_blue100_bright1)
            .clickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(25.dp),
            tint = col
        )

        // maxLines 1 with Ellipsis makes a long label end in an ellipsis instead of wrapping to a
        // second line.
        Text(
            text, style = odet.typos.typo_body1_16semibold.copy(
                color = col,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Same pill as DrawerItemPill, with a larger icon and padding, at least 150dp wide so that short
 * labels line up at one width.
 */
@Composable
fun DrawerItemWidePill(
    text: String,
    icon: ImageVector,
    contentColor : Color=th.color_white1,
    onClick: () -> Unit
){
    val col=contentColor
    // Since spacedBy places children from the start, the extra width added to reach the 150dp
    // minimum stays empty after the text.
    Row(
        Modifier
            .widthIn(min=150.dp)
            .clip(RoundedCornerShape(50)) // ✅ rounded
            .background(th.color_blue100_bright1)
            .clickable { onClick() }
            .padding(horizontal = 30.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(35.dp),
            tint = col
        )

        Text(
            text, style = odet.typos.typo_body1_16semibold.copy(
                color = col,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
/**
 * A fixed 100dp square with 10dp corners. After 8dp padding on each side, 84dp remain, and the
 * 40dp icon plus the 10dp spacer leave 34dp of height for the label.
 */
@Composable
fun DrawerItemTile(
    text: String,
    icon: ImageVector,
    contentColor : Color=th.color_white1,
    onClick: () -> Unit
) {
    val col=contentColor
    Column(
        Modifier
            .size(100.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(th.color_blue100_bright1)
            .clickable { onClick() }
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = col
        )
        Spacer(Modifier.height(10.dp))
        // fillMaxWidth gives the text the full tile width, so TextAlign.Center centres each line.
        // The fontSize given here replaces the size from the base style.
        Text(
            text = text,
            style = odet.typos.typo_body1_14semibold.copy(
                color = col,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
