/*
 * Holds one service entry mapped from JSON keys by Moshi, with ids, display data, priority, card
 * types and versions.
 */
package uz.click.evo.data.remote.response.services

import com.squareup.moshi.Json

/**
 * Only cardTypes has no default, so every construction must pass it.
 */
data class AutoPayEventServiceResponse(
    @Json(name = "category_id")
    var categoryId: Int = 0,

    @Json(name = "id")
    var id: Long = 0,

    @Json(name = "image")
    var image: String = "",

    @Json(name = "name")
    var name: String = "",

    @Json(name = "priority")
    var priority: Int = 0,

    @Json(name = "card_types")
    var cardTypes: List<String>,

    @Json(name = "version")
    var version: Long? = null,

    @Json(name = "api_version")
    var apiVersion: Int? = 1

)
