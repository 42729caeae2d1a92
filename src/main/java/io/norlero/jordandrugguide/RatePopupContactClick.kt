/*
 * Handles a tap in a rate popup's annotated text. If a "contact" annotation covers the tapped
 * offset, it calls o_drawer.send_email with the stored context; otherwise it does nothing.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.ui.text.AnnotatedString

class RatePopupContactClick(
    private val annotatedString: AnnotatedString,
    private val context: Context
) : (Int) -> Unit {

    override fun invoke(pos: Int) {

        // With start and end both equal to pos, the query finds annotations whose range covers
        // that single offset.
        annotatedString.getStringAnnotations(
            tag = "contact",
            start = pos,
            end = pos
        ).firstOrNull()?.let {
            o_drawer.send_email(context)
        }
    }
}
