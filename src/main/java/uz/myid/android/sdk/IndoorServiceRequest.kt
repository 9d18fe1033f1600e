package uz.myid.android.sdk

/**
 * Every filter is optional and null by default. apiVersion is the only field with a non-null
 * default, 1.
 */
data class IndoorServiceRequest(
    @field:JsonName(name = "location") val location: GeoLocation? = null,
    @field:JsonName(name = "category_id") val categoryId: Int? = null,
    @field:JsonName(name = "sort") val sort: String? = null,
    @field:JsonName(name = "search") val search: String? = null,
    @field:JsonName(name = "page_number") val pageNumber: Int? = null,
    @field:JsonName(name = "api_version") val apiVersion: Int = 1,
    @field:JsonName(name = "services") var services: List<Long>? = null
)
