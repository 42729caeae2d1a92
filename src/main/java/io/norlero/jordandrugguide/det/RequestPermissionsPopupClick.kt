/*
 * Callback that first updates or requests permissions, then, inside a cor block, waits one second
 * and navigates up on the main dispatcher. Any exception thrown by navigating up is caught and
 * ignored.
 */
package io.norlero.jordandrugguide.det

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.updateOrRequestPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RequestPermissionsPopupClick(
    private val ctx: Context,
    private val navigator: DestinationsNavigator
) : () -> Unit {
    override fun invoke() {
        updateOrRequestPermissions(ctx)
        cor {
            delay(1000)
            withContext(Dispatchers.Main) {
                try {
                    navigator.navigateUp()
                } catch (e: Exception) {
                }
            }
        }
    }
}
