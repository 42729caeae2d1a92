/*
 * Composable callback that shows the tr text of an EyeObj_notRealm in odet's typo_tr style, cut to
 * at most four lines with a trailing ellipsis.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import io.norlero.jordandrugguide.EyeObj_notRealm

class UpperColumnEyeText(
    private val eyeObj: EyeObj_notRealm
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            eyeObj.tr,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = odet.typos.typo_tr,
        )
    }
}
