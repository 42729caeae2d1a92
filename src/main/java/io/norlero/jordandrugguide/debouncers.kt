package io.norlero.jordandrugguide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Each delayer cancels its pending action and schedules the new one after the given delay.
object debouncers
{  
    // Each delayer owns one job, so a new call within the delay drops the earlier action.
    var job1 = SupervisorJob()
    var job2 = SupervisorJob()
    var job3 = SupervisorJob()
    var job4 = SupervisorJob()
    
    fun delayer1_searchmain(time: Long = 300, action: ()->Unit) { 
        job1.cancel()
        // A cancelled job takes no new children, so each call needs a fresh one.
        job1 = SupervisorJob()
        // The scope has no dispatcher, so the action runs on Dispatchers.Default.
        CoroutineScope(job1).launch { delay(time); if (isActive) { action() } }
    }
    fun delayer_subareaAction(time: Long = 400, action: ()->Unit) {  
        job2.cancel()
        job2 = SupervisorJob()
        CoroutineScope(job2).launch { delay(time); if (isActive) { action() } }  
    }
    fun delayer_filter(time: Long = 400, action: ()->Unit)
    {        
        job3.cancel()
        job3 = SupervisorJob()
        CoroutineScope(job3).launch { delay(time); if (isActive) { action() } }
    }
    fun delayer_BottomAreaStateClass(time: Long = 400, action: ()->Unit)
    {        
        job4.cancel()
        job4 = SupervisorJob()
        CoroutineScope(job4).launch { delay(time); if (isActive) { action() } }
    }
}
