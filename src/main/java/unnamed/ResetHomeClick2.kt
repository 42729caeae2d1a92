package unnamed

import io.norlero.jordandrugguide.main_job
import io.norlero.jordandrugguide.searcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal object ResetHomeClick2 : () -> kotlin.Unit
{
    // Behaves like ResetHomeClick: invoke returns without waiting for reset_home to finish.
    override fun invoke() { CoroutineScope(main_job).launch { searcher.reset_home() } }
}
