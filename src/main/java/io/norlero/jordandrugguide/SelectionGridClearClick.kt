/*
 * Clears a selection grid by passing an empty index set to onSelectionChange.
 */
package io.norlero.jordandrugguide

class SelectionGridClearClick(private val onSelectionChange:(Set<Int>)->Unit,
):()->Unit{
    override fun invoke() {
        onSelectionChange(setOf<Int>())
    }
}
