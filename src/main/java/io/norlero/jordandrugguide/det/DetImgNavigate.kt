/*
 * Suspending helper that opens the image detail screen for the given img string.
 */
package io.norlero.jordandrugguide.det

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.destinations.Det_imgDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DetImgNavigate(
    navigator: DestinationsNavigator,
    img: String
) = withContext(Dispatchers.Main) {

    navigator.navigate(
        Det_imgDestination(img)
    )


}
