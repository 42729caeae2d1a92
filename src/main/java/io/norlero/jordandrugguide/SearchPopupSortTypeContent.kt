/*
 * Composable content for the sort-type popup that renders comp_sorttype_selector with the stored
 * navigator.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class SearchPopupSortTypeContent(
    private val navigator: DestinationsNavigator
) {
    @Composable
    operator fun invoke() {
        comp_sorttype_selector(navigator)
    }
}
