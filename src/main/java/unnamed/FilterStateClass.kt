/*
 * Holds one immutable snapshot of filter settings: six on/off switches, text match strings, and
 * nullable option lists paired with integer selection sets.
 */
package unnamed

/**
 * Every property has a default, so FilterStateClass() means all switches off, empty strings and
 * null lists; copy() derives changed states.
 */
data class FilterStateClass(
    val enabled_tr: Boolean = false,
    val enabled_tags: Boolean = false,
    val enabled_uses: Boolean = false,
    val enabled_sci: Boolean = false,
    val enabled_company: Boolean = false,
    val enabled_route: Boolean = false,

    val tr_contains: String = "",
    val company_contains : String = "",

    val all_tags: List<String>? = null,
    val selected_tags: Set<Int>? = null,
    val all_uses: List<String>? = null,
    val selected_uses: Set<Int>? = null,
    val all_scis : List<String>? = null,
    val selected_scis: Set<Int>? = null,
    val all_routes: List<String>? = null,
    val selected_routes: Set<Int>? = null,
    val filter_word_sci: String = "",
    val filter_word_tags: String = "",
    val filter_word_uses: String = "",
)
