/*
 * Extension helpers that read destinations from the navigation library and cast them to the app's
 * TypedDestination type. Every cast throws ClassCastException if the destination is of another
 * type. The flow variant casts each emission as it passes, and the composable variant collects
 * that flow into Compose state. The deprecated members keep older names working.
 */
package io.norlero.jordandrugguide

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination
import io.norlero.jordandrugguide.destinations.TypedDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Route.startAppDestination: TypedDestination<*>
    get() = this.startDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> =
    this.destination() as TypedDestination<*>

/**
 * The cast runs lazily for each emission, so a wrong destination fails while the flow is being
 * collected, not when this property is read.
 */
val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = this.currentDestinationFlow.map { it as TypedDestination<*> }

@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> {
    return this
        .appCurrentDestinationFlow
        .collectAsState(initial = null)
}

//deprecated

@Deprecated("Api will be removed! Use `startAppDestination` instead.", ReplaceWith("startAppDestination"))
val Route.startDestination: TypedDestination<*>
    get() = this.startDestination as TypedDestination<*>

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination()"))
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return this.destination(navGraph) as TypedDestination<*>
}

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return this.destination(navGraph) as TypedDestination<*>
}
