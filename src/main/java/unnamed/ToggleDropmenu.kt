/*
 * Toggles DrugGuideAppState.dropmenu1_open on each call, usable wherever a () -> Unit handler is
 * expected.
 */
package unnamed

internal object ToggleDropmenu : () -> Unit
{
    // Inverts the current value, so two calls restore the menu's previous open state.
    override fun invoke(): Unit { DrugGuideAppState.dropmenu1_open.value = !DrugGuideAppState.dropmenu1_open.value }
}
