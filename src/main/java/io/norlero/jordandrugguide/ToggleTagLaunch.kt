/*
 * Adapts ToggleTag into a plain click callback by launching it in a new coroutine on the IO
 * dispatcher, so invoke returns at once.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SubAreaStateClass

class ToggleTagLaunch(private val items: List<String>, private val item: String, private val selectedIdxs: Set<Int>, private val subContentState: State<SubAreaStateClass>, private val onTagsSelected: (Set<Int>) -> Unit) : () -> Unit {
    /**
     * let { ; } drops the launched Job so invoke returns Unit, matching the () -> Unit type.
     */
    override fun invoke() = CoroutineScope(Dispatchers.IO).launch { ToggleTag(items, item, selectedIdxs, subContentState, onTagsSelected)() }.let { ; }
}
