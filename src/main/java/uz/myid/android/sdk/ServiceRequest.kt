/*
 * Request body that Moshi serializes under snake_case keys; apiVersion defaults to 1 and the other
 * fields default to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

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
