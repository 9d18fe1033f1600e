/*
 * Holds one auto-pay event service as Moshi reads it from JSON. Every field except cardTypes has a
 * default, so cardTypes must always be supplied.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * A missing api_version falls back to 1, while a missing version stays null.
 */
data class AutoPayEventServiceResponse(
    @field:Json(name = "category_id")
    var categoryId: Int = 0,
    @field:Json(name = "id")
    var id: Long = 0,
    @field:Json(name = "image")
    var image: String = "",
    @field:Json(name = "name")
    var name: String = "",
    @field:Json(name = "priority")
    var priority: Int = 0,
    @field:Json(name = "card_types")
    var cardTypes: List<String>,
    @field:Json(name = "version")
    var version: Long? = null,
    @field:Json(name = "api_version")
    var apiVersion: Int? = 1
)
