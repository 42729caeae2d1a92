/*
 * A no-argument callback object that asks the searcher to reset the home view inside a coroutine.
 */
package unnamed

import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.searcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object ResetHomeClick : () -> Unit
{
    // Each call creates a new scope on main_job, so invoke may return before reset_home finishes.
    override fun invoke() { CoroutineScope(main_job).launch { searcher.reset_home() } }
}
