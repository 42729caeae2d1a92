/*
 * Suspending long-click handler that passes the non-null node and the context to
 * o_node.onLongClick.
 */
package io.norlero.jordandrugguide

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun nodeItemOnLongClick(
    node: MutableState<NodeX2?>,
    ctx: Context,
){
    o_node.onLongClick(node.value!!, ctx)
}
