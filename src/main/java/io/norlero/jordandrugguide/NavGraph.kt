/*
 * Describes a navigation graph as a route, a start route, its destinations and nested graphs, and
 * indexes the destinations by route.
 */
package io.norlero.jordandrugguide

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import io.norlero.jordandrugguide.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * Built once at construction; if two destinations share a route, the later one in the list
     * wins.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
