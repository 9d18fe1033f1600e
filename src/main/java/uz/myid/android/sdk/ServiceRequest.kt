package uz.myid.android.sdk

/**
 * Request body: apiVersion defaults to 1, and every other field defaults to null when not given.
 */
data class ServiceRequest(

    @field:JsonName(name = "category_id")
    var categoryId: Int? = null,

    @field:JsonName(name = "page_number")
    var pageNumber: Int? = null,

    @field:JsonName(name = "search")
    var search: String? = null,

    @field:JsonName(name = "api_version")
    var apiVersion: Int = 1,

    @field:JsonName(name = "myhome")
    var myHome: Boolean? = null,

    @field:JsonName(name = "services")
    var services: List<Long>? = null

)
