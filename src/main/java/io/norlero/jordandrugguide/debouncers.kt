/*
 * Debounces four independent action streams: each delayer call drops whatever its stream still had
 * waiting, so only the last action requested within the delay runs. Each stream has its own job,
 * so calls never cancel one another, and actions run on the default dispatcher because the scope
 * names none.
 */
package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Each delayer cancels its pending action and schedules the new one after the given delay.
object debouncers
{  
    var searchmain_job = SupervisorJob()
    var subarea_job = SupervisorJob()
    var filter_job = SupervisorJob()
    var bottomarea_job = SupervisorJob()
    
    // Calls at 0 ms and 200 ms with time 300 cancel the first, and the second action runs at about
    // 500 ms.
    fun delayer_searchmain(time: Long = 300, action: ()->Unit) { 
        searchmain_job.cancel()
        // A cancelled job cannot start new children, so a fresh one is needed each time.
        searchmain_job = SupervisorJob()
        CoroutineScope(searchmain_job).launch { delay(time); if (isActive) { action() } }
    }
    fun delayer_subareaAction(time: Long = 400, action: ()->Unit) {  
        subarea_job.cancel()
        subarea_job = SupervisorJob()
        CoroutineScope(subarea_job).launch { delay(time); if (isActive) { action() } }  
    }
    fun delayer_filter(time: Long = 400, action: ()->Unit)
    {        
        filter_job.cancel()
        filter_job = SupervisorJob()
        CoroutineScope(filter_job).launch { delay(time); if (isActive) { action() } }
    }
    fun delayer_BottomAreaStateClass(time: Long = 400, action: ()->Unit)
    {        
        bottomarea_job.cancel()
        bottomarea_job = SupervisorJob()
        CoroutineScope(bottomarea_job).launch { delay(time); if (isActive) { action() } }
    }
}
