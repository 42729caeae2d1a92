/*
 * Holds a composable lambda that loads the bundled ic_drugsvg drawable through Coil's AsyncImage
 * and fills the parent's space.
 */
package io.norlero.jordandrugguide

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * ContentScale.Inside scales the image down to fit when it is too large and never scales it up
 * past its own size.
 */
internal val drugImage: @Composable () -> Unit = {
    AsyncImage(
        model = R.drawable.ic_drugsvg,
        contentDescription = "Image",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Inside
    )
}
