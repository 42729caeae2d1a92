/*
 * Plain data holder whose fields all default to null or an empty list.
 */
package unnamed

data class User_auth_obj(
    val uid: String? = null,
    val device_ids: List<String> = listOf(),
    val email: String? = null,
    val bookmarksState_str: String? = null,
    val cat_state: String? = null,
)
