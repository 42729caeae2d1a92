/*
 * Holds the advanced search settings as one immutable value, so changes go through copy().
 */
package unnamed

/**
 * Each enabled_ flag pairs with one text or route field; by default all filters are off and
 * selected_routes is null.
 */
data class AdvancedSearchStateClass(
    val enabled_tr: Boolean = false,
    val enabled_tags: Boolean = false,
    val enabled_uses: Boolean = false,
    val enabled_sci: Boolean = false,
    val enabled_company: Boolean = false,
    val enabled_route: Boolean = false,
    val tr_contains: String = "",
    val company_contains: String = "",
    val sci_contains: String = "",
    val tags_contains: String = "",
    val uses_contains: String = "",
    val selected_routes: Set<Int>? = null
)
