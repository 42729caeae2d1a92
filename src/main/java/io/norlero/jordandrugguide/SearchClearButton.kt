/*
 * Close icon button that empties the search text and reruns o_node.onSearch with an empty query.
 */
package io.norlero.jordandrugguide

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun SearchClearButton(
    searchText: MutableState<String>
){
    IconButton(
        onClick = remember {
            {
                searchText.value = ""
                o_node.onSearch("")
            }
        }
    ){
        Icon(Icons.Default.Close, "clear")
    }
}
