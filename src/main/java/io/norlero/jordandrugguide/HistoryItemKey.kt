/*
 * Prefixes the drug id with "hist", so id 7 keys as "hist7".
 */
package io.norlero.jordandrugguide

object HistoryItemKey : (DrugItem) -> Any{
    override fun invoke(drugItem: DrugItem) =
        "hist" + drugItem.id
}
