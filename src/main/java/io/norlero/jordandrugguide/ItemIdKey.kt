/*
 * Keys each drug item by its own id, with no prefix.
 */
package io.norlero.jordandrugguide

object ItemIdKey : (DrugItem) -> Any{
    override fun invoke(drugItem: DrugItem) = drugItem.id
}
