/*
 * Forwards a node click to o_node.onclick with the toggled expansion flag, then flips expanded
 * only for nodes with children.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.MutableState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

fun nodeItemOnClick(
    node: MutableState<NodeX2?>,
    expanded: MutableState<Boolean>,
    navigator: DestinationsNavigator,
    haveChildren: Boolean,
) {
    // Throws if node.value is null.
    o_node.onclick(node.value!!, !expanded.value, navigator)
    if(haveChildren){
        expanded.value = !expanded.value
    }
}
