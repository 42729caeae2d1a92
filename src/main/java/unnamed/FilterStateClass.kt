package unnamed

/**
 * copy() is shallow: the mutable lists and sets are shared between copies, so changing one in
 * place changes every copy holding it.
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

    val all_tags: MutableList<String>? = null,
    val selected_tags: MutableSet<Int>? = null,
    val all_uses: MutableList<String>? = null,
    val selected_uses: MutableSet<Int>? = null,
    val all_scis : MutableList<String>? = null,
    val selected_scis: MutableSet<Int>? = null,
    val all_routes: MutableList<String>? = null,
    val selected_routes: MutableSet<Int>? = null,
    val filter_word_sci: String = "",
    val filter_word_tags: String = "",
    val filter_word_uses: String = "",
)
