/*
 * Exposes MonthFreePopup as an argument-free navigation destination drawn in the DismissableDialog
 * style, and passes the scope's navigator into the composable.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.MonthFreePopup

object MonthFreePopupDestination: DirectionDestination {
    override val baseRoute: String get() = "month_free_popup"
    /**
     * Same as baseRoute, since there are no arguments to add to the route.
     */
    override val route: String get() = "month_free_popup"
    override val style: DestinationStyle get() = DismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
      
        MonthFreePopup(destinationsNavigator)
        
    }


     /**
      * Returns the object itself, so callers navigate with MonthFreePopupDestination().
      */
     operator fun invoke(): Direction = this
    
}
