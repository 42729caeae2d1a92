/*
 * Each call flips the shared drawer_open flag, opening or closing the drawer.
 */
package io.norlero.jordandrugguide

import unnamed.DrugGuideAppState

internal object FloatingButtonDrawerToggle : () -> Unit {
    override fun invoke() {
        DrugGuideAppState.drawer_open.value = !DrugGuideAppState.drawer_open.value
    }
}
