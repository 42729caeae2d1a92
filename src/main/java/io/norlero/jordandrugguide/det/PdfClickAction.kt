/*
 * Binds a context, a navigator and an EyeObj_notRealm into a no-argument callback that passes them
 * to odet.onPdfClick each time it is invoked.
 */
package io.norlero.jordandrugguide.det

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.EyeObj_notRealm

class PdfClickAction(
    private val ctx : Context,
    private val navigator: DestinationsNavigator,
    private val eyeObj: EyeObj_notRealm
) :
    () -> Unit {
    override fun invoke() {
        odet.onPdfClick(ctx,navigator, eyeObj)
    }
}
