/*
 * Gives typed access to navigation arguments. Reified extensions on SavedStateHandle and
 * NavBackStackEntry pass the requested class to a dispatcher. The dispatcher compares that class
 * with the NavArgs classes of three destinations and delegates to the matching argsFrom. Any other
 * class throws IllegalStateException. A new destination with arguments needs a branch in both
 * dispatchers.
 */
package io.norlero.jordandrugguide

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import io.norlero.jordandrugguide.destinations.Det_imgDestination
import io.norlero.jordandrugguide.destinations.Edit_group_dialogDestination
import io.norlero.jordandrugguide.destinations.Pedia_popupDestination

/**
 * Reification lets callers write handle.navArgs<X>() instead of passing X::class.java.
 */
inline fun <reified T> SavedStateHandle.navArgs(): T {
    return navArgs(T::class.java, this)
}

inline fun <reified T> NavBackStackEntry.navArgs(): T {
    return navArgs(T::class.java, this)
}

// Reads the arguments of the destination whose NavArgs class is argsClass
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // Matching is by exact class equality, so a subclass of a NavArgs type falls into the throwing
    // branch. The matched branch returns that same NavArgs type, so the unchecked cast yields T.
    return when (argsClass) {
        Edit_group_dialogDestination.NavArgs::class.java -> Edit_group_dialogDestination.argsFrom(
            argsContainer)
        Det_imgDestination.NavArgs::class.java -> Det_imgDestination.argsFrom(
            argsContainer)
        Pedia_popupDestination.NavArgs::class.java -> Pedia_popupDestination.argsFrom(
            argsContainer)
        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}

// Reads the arguments of the destination whose NavArgs class is argsClass
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    // Mirrors the SavedStateHandle version for back-stack entries, with identical branches.
    return when (argsClass) {
        Edit_group_dialogDestination.NavArgs::class.java -> Edit_group_dialogDestination.argsFrom(
            argsContainer)
        Det_imgDestination.NavArgs::class.java -> Det_imgDestination.argsFrom(
            argsContainer)
        Pedia_popupDestination.NavArgs::class.java -> Pedia_popupDestination.argsFrom(
            argsContainer)
        else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
    } as T
}
