/*
 * Flashes a colour each time the Boolean flow emits true, and ignores false. Each step suspends,
 * so emissions are handled one after another.
 */
package io.norlero.jordandrugguide

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import io.norlero.jordandrugguide.ui.theme.th
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class FloatingButtonColorCollector<T>(private val color: Animatable<Color, AnimationVector4D>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        color.animateTo(th.color_red, tween(200, 0, LinearEasing))
        // animateTo suspends until the 200 ms fade ends, so this keeps red for another 200 ms
        // before fading back.
        delay(200)
        color.animateTo(th.color_blue100, tween(300, 0, LinearEasing))
    }
}
