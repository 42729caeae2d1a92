/*
 * Gathers app-wide helpers: debug logging and JSON through Gson, copying assets and wrapping HTML
 * in asset-supplied heads, scraping search results and suggestions over Jsoup and a shared OkHttp
 * client, network probes, a XOR string transform, permission handling, navigation to a route on
 * MainActivity, and a Compose scrollbar modifier. Many helpers catch every Exception and then
 * return a fallback (empty list, false, 0L, the input) or record it to Crashlytics, so callers
 * rarely see a failure. The network helpers block their thread, so on Android they must run off
 * the main thread, while navigation switches to Main on its own. Several functions have @JvmName
 * twins that only forward to the extension form.
 */
package io.norlero.jordandrugguide

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jayway.jsonpath.JsonPath
import io.norlero.jordandrugguide.destinations.DirectionDestination
import io.norlero.jordandrugguide.det.odet
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.headersContentLength
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Logs any value, null included, under one fixed tag, with optional text before and after, so the
 * tag can be used to filter the logs.
 */
fun Any?.sout(pre: String = "", post: String = "") {
    try {
        // A failure inside Log is swallowed, so debug output can never break the caller.
        Log.d("minee=====", "$pre$this$post")
    } catch (e: Exception) {
    }
}
@JvmName("soutOf")
fun sout(obj: Any?, pre: String = "", post: String = "") = obj.sout(pre, post)

/**
 * Serialises the receiver with Gson, with indentation when pretty is true; a null receiver goes to
 * Gson as null instead of failing.
 */
fun Any?.tojson(pretty: Boolean = false): String {
    return if (pretty == true) {
        GsonBuilder().setPrettyPrinting().create().toJson(this)
    } else {
        Gson().toJson(this)
    }

}

/**
 * The anonymous TypeToken subclass keeps the reified generic type, so a call such as
 * fromJson<List<Foo>>(s) builds real Foo objects instead of untyped maps.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)

/**
 * Reads the whole file as text and parses it with the same TypeToken approach; missing files and
 * bad JSON throw to the caller.
 */
inline fun <reified T> File.fromJsonfile(): T =
    Gson().fromJson(readText(), object : TypeToken<T>() {}.type)


/**
 * Copies an asset into the app's private files directory under the same name, replacing any file
 * already there; failures are recorded to Crashlytics and not rethrown.
 */
fun Context.copyFileFromAssetsToInternalStorage(fileName: String) {
    try {
        val inputStream = assets.open(fileName)
        val outputFileStream = openFileOutput(fileName, Context.MODE_PRIVATE)
        inputStream.copyTo(outputFileStream)
        inputStream.close()
        outputFileStream.close()
    } catch (ex: Exception) {
        Firebase.crashlytics.recordException(ex)
    }
}
@JvmName("copyFileFromAssetsToInternalStorageOf")
fun copyFileFromAssetsToInternalStorage(ctx: Context, fileName: String) = ctx.copyFileFromAssetsToInternalStorage(fileName)

fun Color.getStringColor(): String {
    return this.toArgb().hexToString()
}

/**
 * Masks off the alpha byte and prints six uppercase hex digits; for example 0xFF00FF00 becomes
 * "#00FF00", so the transparency is lost.
 */
fun Int.hexToString(): String = java.lang.String.format("#%06X", 0xFFFFFF and this)


/**
 * Passing a remembered interaction source and a null indication keeps the click while drawing no
 * ripple or press effect.
 */
@Composable
fun Modifier.clickableNoRipple(action: () -> Unit) = clickable(
    remember { MutableInteractionSource() },
    null,
    onClick = action
)
@Composable
@JvmName("clickableNoRippleOf")
fun clickableNoRipple(modifier: Modifier, action: () -> Unit) = modifier.clickableNoRipple(action)

/**
 * One client shared by all the HTTP helpers below, so they reuse its connection pool.
 */
val okhttpclient = OkHttpClient()


/**
 * Runs action after time milliseconds on the IO dispatcher in a new scope that nothing cancels, so
 * it runs even if the caller has gone; exceptions from action are dropped.
 */
fun delayyy(time: Int, action: () -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        delay(time.toLong())
        try {
            action()
        } catch (e: Exception) {
        }
    }
}


val is_pop_realm = false
@JvmName("is_pop_realm_call")
fun is_pop_realm() = is_pop_realm
/**
 * Builds a full HTML page from the headwiki.txt asset head, the h1 text as an h2 heading and the
 * body fragment, both inserted without escaping; the run of br tags leaves blank space below the
 * content.
 */
fun wiki_viewer(ctx: Context, htm: String, h1: String = ""): String {
    return """<html>
${ctx.assets.open("headwiki.txt").bufferedReader().use { it.readText() }}
<body>
<h2>$h1</h2>
$htm
<br> <br> <br> <br> <br> <br> <br> <br>
</body>
</html>"""
}

/**
 * Same wrapping as wiki_viewer but with the dmed_head.txt head, and pre_html placed above a
 * horizontal rule that separates it from htm.
 */
fun dmed_viewer(ctx: Context, htm: String, pre_html: String = ""): String {
    return """<html>
${ctx.assets.open("dmed_head.txt").bufferedReader().use { it.readText() }}
<body>
$pre_html
<hr> 
<br> 
$htm
<br> <br> <br> <br> <br> <br> <br> <br>
</body>
</html>"""
}


/**
 * Returns the pros.txt asset as one string; a missing asset throws.
 */
fun pros_htm(ctx: Context): String {
    return ctx.assets.open("pros.txt").bufferedReader().use { it.readText() }
}

/**
 * Scrapes up to num_pages result pages and returns a list of [href, title, snippet] per result; a
 * page that fails is skipped and the outer catch turns anything else into an empty list.
 */
fun google_search(text: String = "", doc_: Document? = null, num_pages: Int = 1): List<List<String>> {
    try {
        var x: ArrayList<List<String>> = ArrayList()
        for (index in 1..num_pages) {
            try {
                // A supplied doc_ is parsed in place of a fetch; otherwise the start parameter is
                // the page index minus one with a literal 0 appended, so page 1 asks for start=00
                // and page 3 for start=20.
                val doc = doc_ ?: Jsoup.connect("https://www.google.com.eg/search?q=${encode_url(text)}&nord=1&hl=ar&start=${index-1}0")
                        .userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.114 Safari/537.36")
                        .get()
                // The results sit in the sibling after the h1 carrying the fixed Arabic label; if
                // no such h1 exists the scrape returns what it has so far instead of trying later
                // pages.
                doc.select("h1").select("h1").firstOrNull { it.text().contains("نتائج البحث") }
                    ?.let {
                        it.nextElementSibling().children().filter { it.tagName() == "div" }.forEach {
                            try {
                                val link = it.selectFirst("a")
                                val tt = arrayOfNulls<String>(3)
                                // The link's parent holds the h3 title; removing that parent
                                // before reading it.text() keeps the URL and title out of the
                                // snippet.
                                tt[0] = link.attr("href")
                                tt[1] = link.parent().selectFirst("h3").text()
                                link.parent().remove()
                                tt[2] = it.text()
                                // Any result without a link or an h3 throws and is skipped by the
                                // inner catch, so the three-slot array is normally full when cast.
                                @Suppress("UNCHECKED_CAST")
                                x.add(listOf(*tt) as List<String>)
                            } catch (e: Exception) {
                            }

                        }

                    } ?: return x
            } catch (e: Exception) {
            }
        }

        return x
    } catch (e: Exception) {
        return emptyList()
    }
}

fun encode_url(str: String): String {
    return URLEncoder.encode(str, StandardCharsets.UTF_8.toString())

}

/**
 * Fetches autocomplete suggestions in Arabic and returns the suggestion strings, or an empty list
 * on any error, including a missing body.
 */
fun google_suggestions(text: String): List<String> {
    try {
        val lang = "ar"

        val rx = "https://www.google.com.eg/complete/search?q=${encode_url(text)}&cp=13&client=gws-wiz-serp&xssi=t&hl=$lang&lr=lang_$lang"
        val request: Request = Request.Builder()
            .url(rx)
            .get()
            .addHeader("authority", "www.google.com.eg")
            .addHeader("accept", "*/*")
            .addHeader("accept-language", "en-US,en;q=0.9,ar;q=0.8,pl;q=0.7")
            .addHeader("cache-control", "no-cache")
            .addHeader("pragma", "no-cache")
            .addHeader("referer", "https://www.google.com.eg/")
            .addHeader("sec-ch-ua", "\"Not A Brand\";v=\"99\", \"Google Chrome\";v=\"91\", \"Chromium\";v=\"91\"")
            .addHeader("sec-ch-ua-arch", "\"x86\"")
            .addHeader("sec-ch-ua-bitness", "\"64\"")
            .addHeader("sec-fetch-mode", "cors")
            .addHeader("sec-fetch-site", "same-origin")
            .addHeader("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.0.0 Safari/537.36")
            .build()
        val response: Response = okhttpclient.newCall(request).execute()
        val st: String = response.body?.string()!!
        // Keeps the longest line of the body as the JSON payload and drops any shorter prefix or
        // guard lines.
        val ss = st.split("\n").reduce { acc, s -> if (acc.length >= s.length) acc else s }
        // Takes the first item of every entry in the top-level first array; for
        // [[["aspirin",0],["asp",0]],{}] this yields ["aspirin","asp"].
        return JsonPath.parse(ss).read("$[0][*][0]") as List<String>
    } catch (e: Exception) {
        return listOf()
    }

}

/**
 * Launches the suspend block in a scope built on main_job; the call returns at once and does not
 * wait for the block.
 */
fun cor(action: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(main_job).launch { action() }
}

/**
 * Walks down the baseContext chain of ContextWrapper objects until it finds an Activity; a Context
 * that is not a wrapper ends the walk with IllegalStateException.
 */
tailrec fun Context.findActivity(): Activity =
    if (this !is ContextWrapper) throw IllegalStateException("no activity") else (if (this is Activity) this else baseContext.findActivity())

fun copyToClipboard(ctx: Context, text: String) {
    try {
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
    }


}

/**
 * XORs each character with the key character at index modulo key length, so applying it twice with
 * the same key gives back the input.
 */
fun String.encryptDecrypt(): String {
    val xorKeyy = MS.ssx()
    val xorKey = xorKeyy.toCharArray()

    var outp = ""
    // Builds the result by string concatenation, one new string per character.
    this.forEachIndexed { index, c -> outp += (c.code.xor(xorKey.get(index % xorKey.size).code).toChar()) }
    return outp
}
@JvmName("encryptDecryptOf")
fun encryptDecrypt(str: String) = str.encryptDecrypt()

/**
 * Reports connectivity by opening a TCP connection to the fixed address on port 53 within 1500 ms;
 * a timeout or refusal gives false, and use closes the socket either way.
 */
fun isOnline(): Boolean {
    return try {
        val timeoutMs = 1500
        val sock = Socket()
        val sockaddr = InetSocketAddress("8.8.8.8", 53)

        sock.use { it.connect(sockaddr, timeoutMs) }

        true
    } catch (e: Exception) {
        false
    }
}

val db_version = 4
/**
 * Derived from db_version: with 4 this is "j4.j".
 */
val dbfname = "j$db_version.j"
val data_dbfname = "data3.j"
val add_zips = false
/**
 * Adds the string as a Crashlytics log line that is sent with the next report, and also prints it
 * locally.
 */
fun String.logfire() {
    Firebase.crashlytics.log(this)
    sout("logfire---")

}

/**
 * Wraps the message in an Exception so Crashlytics records it as a non-fatal issue with a stack
 * trace.
 */
fun String.report() {
    Firebase.crashlytics.recordException(Exception("reporting..." + this))

}

/**
 * Runs action and swallows any Exception; it is sent to Crashlytics only when report is true, and
 * oncatch is called with it in either case.
 */
fun tryyy(
    report: Boolean = false,
    oncatch: (Exception) -> Unit = {},
    action: () -> Unit
) {

    try {
        action()
    } catch (e: Exception) {
        if (report) {
            Firebase.crashlytics.recordException(e)
        }
        oncatch.invoke(e)
    }
}

/**
 * Sets odet.writePermissionGranted and asks through odet.permissionsLauncher only when that flag
 * is false.
 */
fun updateOrRequestPermissions(ctx: Context) {
    try {
        val hasWritePermission = ContextCompat.checkSelfPermission(
            ctx,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        // From API 29 (Q) the flag is true without a runtime grant, so no request is made on those
        // versions.
        val minSdk29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        odet.writePermissionGranted = hasWritePermission || minSdk29

        val permissionsToRequest = mutableListOf<String>()
        if (!odet.writePermissionGranted)
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permissionsToRequest.isNotEmpty())
            odet.permissionsLauncher.launch(permissionsToRequest.toTypedArray())


    } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
        // The error toast is posted through cor, so it does not run inside this catch block.
        cor {
            toast("حدث خطأ ما",
                ctx)
        }

    }
}

/**
 * Sends a HEAD request and returns true only for status 200; any other status or a network error
 * gives false.
 */
suspend fun is_url_reachable2(url_:String):Boolean{
    try {
        val request: Request = Request.Builder()
            .url(url_)
            .head()
            .build()
        return okhttpclient.newCall(request).execute().code==200
    } catch (ex: Exception) {

    }
    return false
}

/**
 * OkHttp follows redirects by default, so response.request holds the final URL after every hop; on
 * error the input URL comes back unchanged.
 */
fun getRedirectUrl(url_: String): String {
    try {
        val request: Request = Request.Builder()
            .url(url_)
            .head()
            .build()
        val response: Response = okhttpclient.newCall(request).execute()
        return response.request.url.toString()
    } catch (ex: Exception) {

    }
    return url_
}

fun get_url_file_size(url_: String): Long {
    try {
        val request: Request = Request.Builder()
            .url(url_)
            .head()
            .build()
        // Returns the Content-Length header of the HEAD response, which is -1 when the header is
        // missing; request errors give 0L.
        return okhttpclient.newCall(request).execute().headersContentLength()
    } catch (ex: Exception) {

    }
    return 0L
}

/**
 * Draws a scrollbar over a LazyList that fades in while scrolling and fades out fadeOutDelay ms
 * after scrolling stops; knob size and position assume every item is as large as the first visible
 * one.
 */
@Composable
fun Modifier.scrollbar(
    state: LazyListState,
    horizontal: Boolean,
    alignEnd: Boolean = true,
    thickness: Dp = 4.dp,
    fixedKnobRatio: Float? = null,
    knobCornerRadius: Dp = 4.dp,
    trackCornerRadius: Dp = 2.dp,
    knobColor: Color = Color.Black,
    trackColor: Color = Color.White,
    padding: Dp = 0.dp,
    visibleAlpha: Float = 1f,
    hiddenAlpha: Float = 0f,
    fadeInDuration: Int = 150,
    fadeOutDuration: Int = 500,
    fadeOutDelay: Int = 1000
): Modifier {

    // Invalid settings fail at once with IllegalStateException, so mistakes show up when the
    // modifier is built.
    check(thickness > 0.dp) { "Thickness must be a positive integer." }
    fixedKnobRatio?.let { check(it < 1) { "A fixed knob ratio must be smaller than 1." } }
    check(knobCornerRadius >= 0.dp) { "Knob corner radius must be greater than or equal to 0." }
    check(trackCornerRadius >= 0.dp) { "Track corner radius must be greater than or equal to 0." }
    check(hiddenAlpha <= visibleAlpha) { "Hidden alpha cannot be greater than visible alpha." }
    check(fadeInDuration >= 0) { "Fade in animation duration must be greater than or equal to 0." }
    check(fadeOutDuration >= 0) { "Fade out animation duration must be greater than or equal to 0." }
    check(fadeOutDelay >= 0) { "Fade out animation delay must be greater than or equal to 0." }

    // The target alpha and timing switch with isScrollInProgress, so fade-in starts at once and
    // fade-out waits fadeOutDelay.
    val alpha = animateFloatAsState(
        targetValue = if (!state.isScrollInProgress) hiddenAlpha else visibleAlpha,
        animationSpec = tween(
            durationMillis = if (!state.isScrollInProgress) fadeOutDuration else fadeInDuration,
            delayMillis = if (!state.isScrollInProgress) fadeOutDelay else 0
        )
    )
    return drawWithContent {
        drawContent()

        val firstVisibleElement = state.layoutInfo.visibleItemsInfo.firstOrNull()
        // Drawing goes on after scrolling stops while alpha is still above 0, so the fade-out can
        // be seen.
        val needDrawScrollbar = state.isScrollInProgress || alpha.value > 0f

        // Draw scrollbar if scrolling or if the animation is still running and lazy column has content
        if (
            firstVisibleElement != null &&
            needDrawScrollbar
        ) {

            val scrollbarTrackHeight = if (horizontal) size.width else size.height // horizontal ? width : height
            val paddingPx = padding.toPx()
            val scrollbarHeightWithPadding = scrollbarTrackHeight - paddingPx * 2
            val elementSize = firstVisibleElement.size
            val totalItemsSize = (elementSize * state.layoutInfo.totalItemsCount).toFloat()
            val firstElementOffset = state.firstVisibleItemIndex * elementSize
            val lastElementOffset = state.firstVisibleItemScrollOffset
            // Maps the scrolled pixel distance onto the track; with a 1000px track, no padding, 50
            // items of 100px and the first visible index 10 scrolled by 20px, the offset is 1000 /
            // 5000 * 1020 = 204px.
            val scrollBarOffsetYY = scrollbarHeightWithPadding / totalItemsSize * (firstElementOffset + lastElementOffset)
            val resultScrollbarOffsetY = scrollBarOffsetYY + paddingPx

            // Without a fixed ratio the knob covers the visible share of the content; in the same
            // example 1000 * 1000 / 5000 gives 200px.
            val resultScrollbarHeight = if (fixedKnobRatio != null) {
                fixedKnobRatio * scrollbarHeightWithPadding
            } else {
                (scrollbarHeightWithPadding * scrollbarHeightWithPadding) / totalItemsSize
            }

            // Horizontal bars go along the bottom edge (alignEnd) or the top edge; vertical ones
            // go along the right edge (alignEnd) or the left edge, with padding inset along the
            // bar.
            val trackTopLeft = if(horizontal && alignEnd) Offset(paddingPx, size.height - thickness.toPx()) else if(horizontal && !alignEnd) Offset(paddingPx, 0f) else if(alignEnd) Offset(size.width - thickness.toPx(), paddingPx) else Offset(0f, paddingPx)
            val scrollbarTrackSize = if (horizontal) Size(size.width - paddingPx * 2, thickness.toPx()) else Size(thickness.toPx(), size.height - paddingPx * 2)
            // Track
            drawRoundRect(
                color = trackColor,
                topLeft = trackTopLeft,
                size = scrollbarTrackSize,
                cornerRadius = CornerRadius(trackCornerRadius.toPx(), trackCornerRadius.toPx()),
                alpha = alpha.value
            )
            // Knob
            val offset = if(horizontal && alignEnd) Offset(resultScrollbarOffsetY, size.height - thickness.toPx()) else if(horizontal && !alignEnd) Offset(resultScrollbarOffsetY, 0f) else if(alignEnd) Offset(size.width - thickness.toPx(), resultScrollbarOffsetY) else Offset(0f, resultScrollbarOffsetY)
            val scrollbarKnobSize = if (horizontal) Size(resultScrollbarHeight, thickness.toPx()) else Size(thickness.toPx(), resultScrollbarHeight)

            drawRoundRect(
                color = knobColor,
                topLeft = offset,
                size = scrollbarKnobSize,
                cornerRadius = CornerRadius(knobCornerRadius.toPx(), knobCornerRadius.toPx()),
                alpha = alpha.value
            )
        }
    }
}


 /**
  * Switches to the main thread, then asks the hosting MainActivity to navigate; a Context with no
  * MainActivity behind it is recorded to Crashlytics and navigation is skipped.
  */
 suspend fun Context.navigateToRoute(route: String) {
    withContext(Dispatchers.Main) {
        try {
            val currentActivity = this@navigateToRoute.findActivity() as MainActivity
            currentActivity.navigate(route = route)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }
}




suspend fun DirectionDestination.navigate(ctx:Context){
    ctx.navigateToRoute(route)
}
@JvmName("navigateTo")
suspend fun navigate(dest: DirectionDestination, ctx: Context) = dest.navigate(ctx)

/**
 * Formats in the device's default time zone with no offset suffix, so the same epoch value gives
 * different strings on devices in different zones.
 */
fun epochLongToIso8601(epochMilli: Long): String {
    val date = Date(epochMilli)
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    return format.format(date)
}

/**
 * Turns spaces into underscores, then keeps only ASCII letters, digits, dash, dot and underscore;
 * for example "My file (1).pdf" becomes "My_file_1.pdf", and non-Latin names can come out empty.
 */
fun removeIllegalCharsForFilename(filename: String): String {
    return filename.replace(" ","_").filter {
        "-._abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".contains(it)
    }
}
