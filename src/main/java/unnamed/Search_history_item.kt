/*
 * One search history entry: the text that was searched and its search type.
 */
package unnamed

data class Search_history_item (
    val search_text: String,
    val search_type: io.norlero.jordandrugguide._search_type
)
