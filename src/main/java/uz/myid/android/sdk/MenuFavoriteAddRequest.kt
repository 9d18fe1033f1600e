package uz.myid.android.sdk

/**
 * The list is sent under the key nav_ids and defaults to empty.
 */
data class MenuFavoriteAddRequest(
    @field:JsonName(name = "nav_ids")
    val navIds: List<String> = listOf()
)
