/*
 * Turns any modifier into a clickable one whose clicks open the same-ingredients flow through odet
 * with the navigator given here.
 */
package io.norlero.jordandrugguide.det

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.main_job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SameIngredientsClickable(
    private val navigator: DestinationsNavigator
) : (Modifier) -> Modifier {
    /**
     * Adds click handling to the given modifier; each click launches odet.onsameingredientsClick
     * as a coroutine on main_job.
     */
    override fun invoke(modifier: Modifier): Modifier =
        modifier.clickable {
            // Each click's coroutine becomes a child of main_job, so cancelling main_job also
            // cancels clicks still running.
            CoroutineScope(main_job).launch {
                odet.onsameingredientsClick(navigator)
            }
        }
}
