/*
 * Renders one tag cell in a lazy staggered grid, showing it selected when selectedIdxs holds its
 * index and wiring a click that toggles it.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import unnamed.SubAreaStateClass

class SubContentItemContent(private val subContentState: State<SubAreaStateClass>, private val selectedIdxs: Set<Int>, private val items: List<String>, private val onTagsSelected: (Set<Int>) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // index must lie within subContentState.value.items, or this lookup throws.
        val item = subContentState.value.items[index]
        subContentItem(item, selectedIdxs.contains(index), ToggleTagLaunch(items, item, selectedIdxs, subContentState, onTagsSelected))
    }
}
