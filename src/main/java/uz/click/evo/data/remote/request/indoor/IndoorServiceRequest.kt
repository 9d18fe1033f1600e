package uz.click.evo.data.remote.request.indoor

import uz.myid.android.sdk.zaa as SerializedName

/**
 * Only apiVersion is non-null (default 1); the rest default to null, and services is a var that
 * can be set later.
 */
data class IndoorServiceRequest(
    @field:SerializedName(name = "location") val location: Location? = null,
    @field:SerializedName(name = "category_id") val categoryId: Int? = null,
    @field:SerializedName(name = "sort") val sort: String? = null,
    @field:SerializedName(name = "search") val search: String? = null,
    @field:SerializedName(name = "page_number") val pageNumber: Int? = null,
    @field:SerializedName(name = "api_version") val apiVersion: Int = 1,
    @field:SerializedName(name = "services") var services: List<Long>? = null
)
