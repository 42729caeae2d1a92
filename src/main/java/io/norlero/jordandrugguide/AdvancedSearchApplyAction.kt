/*
 * Acts as a zero-argument apply callback for advanced search. Invoking it first sets the shared
 * enabled state to false on the calling thread. It then runs o_filter_or_adv.apply_adv_search with
 * the held context and navigator on an IO-dispatcher coroutine.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdvancedSearchApplyAction(
    private val enabled: MutableState<Boolean>,
    private val context: Context,
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override operator fun invoke() {
        enabled.value = false
        CoroutineScope(Dispatchers.IO).launch {
            o_filter_or_adv.apply_adv_search(context, navigator)
        }
    }
}
