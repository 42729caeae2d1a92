/*
 * Callback that ignores its string argument; each call logs, then hands the stored object's html
 * and the navigator to o_web.viewHtml inside a cor block.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.settingsall.log_main

class DetDataObjHtmlClick(private val obj: DetDataClz, private val navigator: DestinationsNavigator) : (String) -> Unit {
    override fun invoke(it: String) {
        cor {
            log_main("html: ar")
            o_web.viewHtml(obj.html, navigator)
        }
    }
}
