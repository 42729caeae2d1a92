package io.norlero.jordandrugguide

/**
 * Maps a list index to its content type; out-of-range indexes throw.
 */
class ItemTypeAtAlt(
    private val contentType: (DrugItem) -> Any?,
    private val items: List<DrugItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
