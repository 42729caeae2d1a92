/*
 * Shows the search popup by emitting searchPopupContent into DrugGuideAppState.curr_general_comp
 * and then navigating to the general popup destination.
 */
package io.norlero.jordandrugguide

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.GeneralPopupX1Destination
import unnamed.DrugGuideAppState

class SearchPopupOpen(private val ctx: Context,private val navigator: DestinationsNavigator)
    :()->Unit{
    override fun invoke() {
        cor{

            DrugGuideAppState.curr_general_comp.emit(searchPopupContent(navigator))
            // Runs after the emit, so the content is already set when the popup opens.
            navigate(GeneralPopupX1Destination,ctx)
        }
    }
}
