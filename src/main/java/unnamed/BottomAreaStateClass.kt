/*
 * Groups the bottom area's drug lists, search history and visibility flags into one immutable
 * value.
 */
package unnamed

import io.norlero.jordandrugguide.DrugItem

/**
 * By default every list is empty and every visibility flag is false.
 */
data class BottomAreaStateClass(
    val curr_drugItems: List<DrugItem> = listOf(),
    val history_drugItems: List<DrugItem> = listOf(),
    val is_droplet_shown: Boolean = false,
    val curr_search_history_items: List<Search_history_item> = listOf(),
    val show_top_blank_area: Boolean = false,
    val show_search_history_and_extrabar: Boolean = false,
    val show_history_drugs: Boolean = false
)
