/*
 * Small helpers. GrayChip is a gray Tag_outlined. conditional applies extra modifiers only when a
 * flag is true. getPlainText flattens a jsoup element into text and keeps line breaks at block
 * boundaries.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.norlero.jordandrugguide.ui.theme.th
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor

/** A gray chip; a tap hands its text to [onclick]. */
@Composable
fun GrayChip(text: String, onclick: (String) -> Unit) =
    Tag_outlined(text, th.color_graydark, th.color_graylight, th.color_graylight, action = onclick)

/** Adds [modifier] only while [condition] holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier() else this

/** The element's text as read: each block element and <br> starts a new line. */
fun Element.getPlainText(): String {
    val text = StringBuilder()
    // The walk is depth first. A newline is added only after some text exists and only if the last
    // character is not already a newline, so leading or nested blocks add no blank lines. Example:
    // <div><p>a</p><p>b</p></div> gives "a\nb".
    NodeTraversor.traverse({ node, _ ->
        if (node is TextNode) text.append(node.text())
        else if (node is Element && (node.isBlock || node.normalName() == "br") && text.isNotEmpty() && !text.endsWith("\n")) text.append("\n")
    }, this)
    // trim removes whitespace at both ends, including a newline added by a block that follows the
    // last text, as in "<p>a</p><p></p>".
    return text.toString().trim()
}
