package uz.click.evo.data.remote.request.menuV2

import uz.myid.android.sdk.zaa

/**
 * Every field defaults to null; navIds is a list under singular "nav_id".
 */
data class GetMenuV2Request(
    @zaa(name = "category_id")
    val categoryId: String? = null,

    @zaa(name = "page")
    val page: Int? = null,

    @zaa(name = "size")
    val size: Int? = null,

    @zaa(name = "nav_id")
    val navIds: List<String>? = null,
)
