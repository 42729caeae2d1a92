/*
 * Turns an index into the key of the item at that position.
 */
package io.norlero.jordandrugguide

class ItemKeyAt(
    private val key: (DrugItem) -> Any,
    private val items: List<DrugItem>
) : (Int) -> Any{
    override fun invoke(index: Int): Any = key(items[index])
}
