/*
 * Exposes PdfHelp from the det package as an argument-free destination, shown in the
 * DismissableDialog style.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.det.PdfHelp

object PdfHelpDestination: DirectionDestination {
    override val baseRoute: String get() = "pdf_help"
    /**
     * Matches baseRoute, because with no arguments there is nothing to build into the route.
     */
    override val route: String get() = "pdf_help"
    override val style: DestinationStyle get() = DismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
      
        PdfHelp(destinationsNavigator)
        
    }


     /**
      * Lets navigation calls use PdfHelpDestination() as the Direction.
      */
     operator fun invoke(): Direction = this
    
}
