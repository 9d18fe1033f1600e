/*
 * Moshi model that maps JSON category_title to title and services to a list of
 * MenuServiceV2Response.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuServicesSearchV2Response(
    @field:Json(name = "category_title")
    val title: String,
    @field:Json(name = "services")
    val services: List<MenuServiceV2Response>,
)
