/*
 * Holds the query parameters for a service listing request, with each property bound to its JSON
 * key by a Moshi field annotation.
 */
package uz.click.evo.data.remote.request.service

import com.squareup.moshi.Json

/**
 * Every property defaults to null except apiVersion, which starts at 1; services is a list of Long
 * values.
 */
data class ServiceRequest(

    @field:Json(name = "category_id")
    var categoryId: Int? = null,

    @field:Json(name = "page_number")
    var pageNumber: Int? = null,

    @field:Json(name = "search")
    var search: String? = null,

    @field:Json(name = "api_version")
    var apiVersion: Int = 1,

    @field:Json(name = "myhome")
    var myHome: Boolean? = null,

    @field:Json(name = "services")
    var services: List<Long>? = null

)
