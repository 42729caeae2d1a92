/*
 * Registers MedicalEncyclopediaScreen as an argument-free destination that composes the screen
 * with the scope's navigator. Unlike the popup destinations, it overrides no style, so it uses
 * whatever style it inherits.
 */
package io.norlero.jordandrugguide.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import io.norlero.jordandrugguide.MedicalEncyclopediaScreen

public object MedicalEncyclopediaScreenDestination : DirectionDestination {

    override val baseRoute: String = "medical_encyclopedia_screen"

    override val route: String = baseRoute

    /**
     * Returns the object itself, so the destination serves directly as its own Direction.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MedicalEncyclopediaScreen(destinationsNavigator)
    }
}
