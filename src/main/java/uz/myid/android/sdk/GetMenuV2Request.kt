package uz.myid.android.sdk

/**
 * All fields are optional and default to null; navIds is sent under the singular key nav_id.
 */
data class GetMenuV2Request(
    @JsonName(name = "category_id")
    val categoryId: String? = null,
    @JsonName(name = "page")
    val page: Int? = null,
    @JsonName(name = "size")
    val size: Int? = null,
    @JsonName(name = "nav_id")
    val navIds: List<String>? = null
)
