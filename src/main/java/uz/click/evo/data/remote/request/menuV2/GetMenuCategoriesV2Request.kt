package uz.click.evo.data.remote.request.menuV2

import uz.myid.android.sdk.zaa

/**
 * Null default keeps "not set" distinct from false for isFeatured.
 */
data class GetMenuCategoriesV2Request(
    @zaa(name = "is_featured")
    val isFeatured: Boolean? = null,
)
