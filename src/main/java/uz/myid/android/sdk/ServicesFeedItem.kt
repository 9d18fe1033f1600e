/*
 * A feed entry read by Moshi from its JSON keys. Only payload lacks a default, and it may be null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ServicesFeedItem(
    @field:Json(name = "id")
    val id: String = "",

    @field:Json(name = "type")
    val type: String = "",

    @field:Json(name = "priority")
    val priority: Int = 0,

    @field:Json(name = "ttl")
    val ttl: Int = 0,

    @field:Json(name = "payload")
    val payload: ServicesFeedPayload?
)
