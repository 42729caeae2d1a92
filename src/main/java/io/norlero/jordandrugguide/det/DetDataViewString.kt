/*
 * No-argument callback that, inside a cor block, logs and then passes the string given at
 * construction and the navigator to o_web.viewHtml.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.o_web
import io.norlero.jordandrugguide.settingsall.log_main

class DetDataViewString(
    private val v: String,
    private val navigator: DestinationsNavigator
) : () -> Unit {


    override fun invoke() {
        cor {
            log_main("html: ar")
            o_web.viewHtml(v, navigator)
        }
    }
}
