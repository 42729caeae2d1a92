/*
 * Gives every drug history row the same fixed content type string.
 */
package io.norlero.jordandrugguide

object HistoryContentType: (DrugItem) -> Any{
    override fun invoke(drugItem: DrugItem) =
        "drug history"
}
