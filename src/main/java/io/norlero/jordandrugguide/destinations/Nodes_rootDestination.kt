/*
 * Exposes Nodes_root as an argument-free navigation destination; unlike the dialog destinations,
 * it overrides no style.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

import io.norlero.jordandrugguide.Nodes_root

object Nodes_rootDestination: DirectionDestination {
    override val baseRoute: String get() = "nodes_root"
    override val route: String get() = "nodes_root"
    

    @Composable
    override fun DestinationScope<Unit>.Content() {
      
        // Passes the scope's navigator so Nodes_root can make its own navigation calls.
        Nodes_root(destinationsNavigator)
        
    }


     operator fun invoke(): Direction = this
    
}
