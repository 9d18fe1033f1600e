package uz.click.evo.data.remote.request.service

import uz.myid.android.sdk.zaa

/**
 * Every filter is optional and starts as null; only apiVersion is non-null, defaulting to 1.
 */
data class ServiceRequest(

    @field:zaa(name = "category_id")
    var categoryId: Int? = null,

    @field:zaa(name = "page_number")
    var pageNumber: Int? = null,

    @field:zaa(name = "search")
    var search: String? = null,

    @field:zaa(name = "api_version")
    var apiVersion: Int = 1,

    @field:zaa(name = "myhome")
    var myHome: Boolean? = null,

    @field:zaa(name = "services")
    var services: List<Long>? = null

)
