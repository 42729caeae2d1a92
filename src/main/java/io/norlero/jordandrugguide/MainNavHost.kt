/*
 * Sets up the app's navigation host. mainNavHost builds an animated engine with horizontal slide
 * transitions and creates the NavController, which it stores on MainActivity. It then passes the
 * root graph, that controller and the engine to DestinationsNavHost.
 */
package io.norlero.jordandrugguide

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.animations.defaults.RootNavGraphDefaultAnimations

/**
 * The opt-in is needed because the animated engine relies on experimental Compose animation APIs.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainActivity.mainNavHost(){

    // Forward navigation slides the new screen in from the right and the old one out to the left.
    // Back navigation mirrors this. Every slide lasts 500 ms.
    val engine = rememberAnimatedNavHostEngine(
        rootDefaultAnimations = RootNavGraphDefaultAnimations(
            enterTransition = { slideInHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth} },
            exitTransition = { slideOutHorizontally(animationSpec = tween(500)) { fullWidth -> -fullWidth } },
            popEnterTransition = { slideInHorizontally(animationSpec = tween(500)){ fullWidth -> -fullWidth } },
            popExitTransition = { slideOutHorizontally(animationSpec = tween(500)) { fullWidth -> fullWidth } }
        ),
    )

    // Stored on the activity so code outside this composable, such as the flow collector, can
    // navigate.
    navController = rememberNavController()

    // NavGraphs.root is generated from the @Destination annotations, such as the one on
    // MedicalEncyclopediaScreen. It is given the same controller that is stored on the activity,
    // so both drive one back stack.
    DestinationsNavHost(
        navGraph = NavGraphs.root,
        navController = navController,
        engine = engine
        )

}
