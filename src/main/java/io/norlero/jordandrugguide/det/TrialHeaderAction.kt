/*
 * Packages the activation-screen navigation as a () -> Unit, so any caller taking a plain callback
 * can trigger it by invoking the object.
 */
package io.norlero.jordandrugguide.det

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.o_activation

class TrialHeaderAction(private val ctx: Context, private val navigator: DestinationsNavigator) : () -> Unit {
  override fun invoke() {
    startNavigation()
  }

  private fun startNavigation() {
    // The navigate call runs inside the cor block, not directly on invoke.
    cor {
      o_activation.navigate_to_screen_activation(ctx, navigator);
    }
  }

}
