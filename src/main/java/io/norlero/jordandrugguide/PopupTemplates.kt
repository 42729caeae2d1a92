/*
 * Three popup frames that dialog screens wrap their content in. Each takes the caller's column
 * content and a navigator. The card variants draw a rounded, tinted, scrolling card, while the
 * bare variant lets a tap outside its content close the popup with navigateUp.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.ui.theme.th

/**
 * A popup card that takes most of the screen's height, with a close button; taps inside the card
 * don't reach the dialog behind it.
 */
@Composable
fun PopupTemplateFullHeight(navigator: DestinationsNavigator, content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. clip comes before background so the fill is rounded, and
    // padding after verticalScroll scrolls along with the content.
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
            .clip(RoundedCornerShape(8.dp))
            .background(th.color_onBack)
            .clickableNoRipple(PopupTemplateFullHeightEmptyAction)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The close button comes first, so it scrolls away with the content.
        IconButton(onClick = { navigator.navigateUp() }) {
            Icon(Icons.Filled.Close, contentDescription = "close", tint = th.color_graymedium100)
        }
        content()
    }
}

/** The same popup without its card: the content fills the dialog as it is. */
@Composable
fun PopupTemplateFullHeight_nocontainer(navigator: DestinationsNavigator, content: @Composable ColumnScope.() -> Unit) {
    // This full-size box closes the popup on any tap that the inner column does not take.
    Box(Modifier.fillMaxSize().clickableNoRipple { navigator.navigateUp() }, contentAlignment = Alignment.Center) {
        // The column's own click handler claims taps on the content, so they never reach the box's
        // navigateUp.
        Column(Modifier.fillMaxWidth().clickableNoRipple(PopupTemplateFullHeightNoContainerEmptyAction), content = content)
    }
}

/** A popup card at most [height] dp high whose content scrolls. */
@Composable
fun PopupTemplateScrollable(navigator: DestinationsNavigator, height: Int = 500, content: @Composable ColumnScope.() -> Unit) {
    // heightIn(max) lets the card shrink to short content; with the default of 500, taller content
    // scrolls inside 500 dp. Padding here comes before verticalScroll, so it stays fixed around
    // the scrolling area, unlike the full-height card.
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(max = height.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(th.color_onBack)
            .clickableNoRipple(PopupTemplateScrollableEmptyAction)
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        content = content
    )
}
