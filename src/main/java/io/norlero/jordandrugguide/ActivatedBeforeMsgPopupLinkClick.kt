/*
 * Handles a tap at a character offset in clickable annotated text. A "contact" annotation at that
 * offset calls o_drawer.send_email. A "rules1" annotation opens a fixed web page through an
 * ACTION_VIEW intent.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString

class ActivatedBeforeMsgPopupLinkClick(
    private val annotatedString: AnnotatedString,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(pos: Int) {

        annotatedString.getStringAnnotations(
            tag = "contact",
            start = pos,
            end = pos
        ).firstOrNull()?.let {
            o_drawer.send_email(context)
        }

        // The two tags are checked one after the other, so an offset covered by both runs both
        // actions.
        annotatedString.getStringAnnotations(
            tag = "rules1",
            start = pos,
            end = pos
        ).firstOrNull()?.let {
            // Any exception from startActivity, such as no app being able to open the link, is
            // swallowed and the tap does nothing.
            try {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://rules.example/2023/03/blog-post_85.html"))
                context.startActivity(browserIntent)
            } catch (e: Exception) {}
        }
    }
}
