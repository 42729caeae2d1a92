/*
 * State for a titled tag list; back_state points to the previous state, forming a back chain.
 */
package unnamed

data class SubAreaStateClass (
    val title: String,
    val items: List<String>,
    val selected_idxs: Set<Int> = items.indices.toSet(),
    val back_state: SubAreaStateClass? = null,
    val search_action: (((List<String>) -> Unit))? = null,
    val action_onTagsSelected: ((List<String>) -> Unit),
    val extra: String = "",
)
