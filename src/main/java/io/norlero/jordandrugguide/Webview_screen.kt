/*
 * Shows the HTML page held in o_web.curr_html_state on its own screen. WebViewScreen collects that
 * state and draws a top bar with font-size buttons above a WebView, and it draws neither while the
 * state is null. The plus and minus buttons only write o_settings.fontsize_webview. The WebView
 * takes its size from the state's defaultFontSize when it is built, and key() rebuilds it whenever
 * the state object changes. IconText and FsSpLocal supply the button icons and their text size.
 */
package io.norlero.jordandrugguide

import android.webkit.WebView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.LightGray
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.settingsall.o_global
import io.norlero.jordandrugguide.settingsall.o_settings
import io.norlero.jordandrugguide.ui.theme.th

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Destination
@Composable
fun WebViewScreen(navigator: DestinationsNavigator){
    // The effect's key is a constant, so onDispose runs once, when the screen leaves the
    // composition, and the rate-message check is started through cor at that point rather than on
    // entry.
    DisposableEffect(null) { onDispose { cor{  o_global.show_rate_msg_if_showable(navigator) } } }
    // collectAsState recomposes this screen on each new value of the shared flow; wiki pages get a
    // light gray background and every other type gets white.
    val curr_html = o_web.curr_html_state.collectAsState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .fillMaxSize()
        .background(
            if (curr_html.value?.html_type == _html_type.wiki) Color(0xFFF6F6F6)
            else Color.White
        )){

        if (curr_html.value != null){
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
                WebViewTopbar(navigator, curr_html.value!!){navigator.popBackStack()}
            }
        }

        if (curr_html.value != null){
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), contentAlignment = Alignment.TopStart){
                // recreate the web view whenever the html state changes
                key(curr_html.value!!) {
                    // JavaScript, and with it the script bridge, is turned on only for medscape
                    // pages.
                    WebViewComponent(curr_html.value!!, curr_html.value!!.html_type == _html_type.medscape)
                }
            }
        }


    }
}


@Composable
fun WebViewTopbar(navigator: DestinationsNavigator, curr_html_state: Html_state, onBack: () -> Unit ){
    val cont = LocalContext.current
    val title = curr_html_state.title ?: ""
    TopBar(title,{
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start){
            IconButton({
                // Reads the shared state as it is at click time, not the curr_html_state
                // parameter, which this lambda's name shadows.
                o_web.curr_html_state.value?.let { curr_html_state ->
                    if(curr_html_state.defaultFontSize < 30) {
                        CoroutineScope(Dispatchers.IO).launch {
                            toast(txt = "font size = ${curr_html_state.defaultFontSize + 2}", cont)
                        }
                        // The size grows by 2 only while it is under 30, so from 16 the steps are
                        // 18, 20 and on up to 30, and at 30 a press does nothing. The toast is
                        // launched on Dispatchers.IO and not awaited, so the setting is written at
                        // once.
                        o_settings.fontsize_webview = curr_html_state.defaultFontSize + 2 // default is 16 for webkit toolkit
                    }
                }
            }, Modifier.size(48.dp)){
                Box(modifier = Modifier
                    .background(LightGray, shape = CircleShape)
                    .size(32.dp), contentAlignment = Alignment.Center){
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                        IconText(R.drawable.plus16, "", IconPosition.Leading, FsSpLocal.current.m.sp, width = 24.dp, height = 24.dp)
                    }
                }
            }

            Spacer(Modifier.width(8.dp))

            IconButton({
                o_web.curr_html_state.value?.let { curr_html_state ->
                    if(curr_html_state.defaultFontSize > 14) {
                        CoroutineScope(Dispatchers.IO).launch {
                            toast(txt = "font size = ${curr_html_state.defaultFontSize - 2}", cont)
                        }
                        // Mirror of the plus button: the size shrinks by 2 only while it is above
                        // 14, so 16 goes to 14 and any further press is ignored.
                        o_settings.fontsize_webview = curr_html_state.defaultFontSize - 2 // default is 16 for webkit toolkit
                    }
                }
            }, Modifier.size(48.dp)){
                Box(modifier = Modifier
                    .background(LightGray, shape = CircleShape)
                    .size(32.dp), contentAlignment = Alignment.Center){
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center){
                        IconText(R.drawable.minus16, "", IconPosition.Leading, FsSpLocal.current.m.sp, width = 24.dp, height = 24.dp)
                    }
                }
            }
        }

    },{ navigator.navigateUp() })
}

@Composable
fun WebViewComponent(state: Html_state, js: Boolean = false){
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
        // factory runs once per view instance. update runs after it and again on recompositions,
        // reloading state.html with state.baseurl as the base for relative links and no history
        // URL.
        AndroidView(
            factory = { c ->
                WebView(c).apply {
                    settings.javaScriptEnabled = js
                    settings.setGeolocationEnabled(false)
                    // The font size is fixed when the view is built; it changes only when key() in
                    // WebViewScreen rebuilds the view for a new state.
                    settings.defaultFontSize = state.defaultFontSize
                    this.isVerticalScrollBarEnabled = true
                    // The bridge object is exposed to page scripts under the name Android, and
                    // only when JavaScript is on.
                    if (js) addJavascriptInterface(WebAppInterface(), "Android")
                }
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            update = { view ->
                view.loadDataWithBaseURL(
                    state.baseurl,
                    state.html,
                    "text/html",
                    "UTF-8",
                    null,
                )
            }
        )

    }
}

enum class IconPosition { Leading, Trailing }

/** Font sizes in sp handed down the composition; m is the body size. */
class FsSp(val m: Int = 14)
/**
 * A static local: readers with no provider above them get FsSp() with m = 14, and a change in a
 * provided value recomposes the whole subtree below it.
 */
val FsSpLocal = staticCompositionLocalOf { FsSp() }

/** A drawable of width x height beside its text, the icon on the given side. */
@Composable
fun IconText(icon: Int, text: String, position: IconPosition, fontSize: TextUnit, width: Dp, height: Dp) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Text is drawn only when it is non-empty, before the image for Trailing and after it for
        // Leading; the top bar passes no text, so only the 24 dp icon shows.
        if (position == IconPosition.Trailing && text.isNotEmpty()) Text(text, fontSize = fontSize, color = th.color_graydark)
        Image(painterResource(icon), contentDescription = text, modifier = Modifier.size(width, height))
        if (position == IconPosition.Leading && text.isNotEmpty()) Text(text, fontSize = fontSize, color = th.color_graydark)
    }
}
