/*
 * Passes odet the combination at item's position in items, so combs and items must line up index
 * by index.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

suspend fun combinationsAreaClick(combs: List<List<String>> , items : List<String> ,
                                  item : String,  navigator: DestinationsNavigator) {
    // An item missing from items gives index -1, and combs[-1] then throws.
    val names = combs[items.indexOf(item)]
    odet.on_combination_click(names , navigator)
}
