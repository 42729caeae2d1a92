/*
 * Click handler for an annotated string: given a character offset, it looks for an "id" string
 * annotation covering that offset and, if found, passes the object's html and the navigator to
 * o_web.viewHtml inside a cor block.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.ui.text.AnnotatedString
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.settingsall.log_main

class DetDataLinkClick(
    private val ann: AnnotatedString,
    private val obj: DetDataClz,
    private val navigator: DestinationsNavigator
) : (Int) -> Unit {


    override fun invoke(offset: Int) {

        // The annotation's value is never read, so any "id" annotation opens the same page, and an
        // offset without one does nothing.
        ann.getStringAnnotations(
            "id",
            offset, offset
        ).firstOrNull()?.let { annotation ->

            cor {

                o_web.viewHtml(obj.html, navigator)
                log_main("html: ar")

            }
        }
    }
}
