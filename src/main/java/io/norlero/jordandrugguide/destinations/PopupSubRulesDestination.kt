/*
 * Exposes PopupSubRules as an argument-free destination in the DismissableDialog style, following
 * the same pattern as the other dialog destinations here.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

import io.norlero.jordandrugguide.DismissableDialog
import io.norlero.jordandrugguide.PopupSubRules

object PopupSubRulesDestination: DirectionDestination {
    override val baseRoute: String get() = "popup_sub_rules"
    override val route: String get() = "popup_sub_rules"
    override val style: DestinationStyle get() = DismissableDialog

    @Composable
    override fun DestinationScope<Unit>.Content() {
      
        // Hands the scope's navigator to PopupSubRules so it can make its own navigation calls.
        PopupSubRules(destinationsNavigator)
        
    }


     /**
      * The object is its own Direction, since it needs no arguments.
      */
     operator fun invoke(): Direction = this
    
}
