/*
 * Describes the pulse entry point as Moshi reads it from JSON. Every property has a default, so
 * the class can be built with no arguments.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * The three nullable fields default to null, not to an empty value, so a missing value can be told
 * apart from zero or an empty list.
 */
data class PulseEntryPointResponse(
    @field:Json(name = "not_modified")
    val notModified: Boolean = false,
    @field:Json(name = "enabled")
    val enabled: Boolean = false,
    @field:Json(name = "state")
    val state: Int = 0,
    @field:Json(name = "title")
    val title: String = "",
    @field:Json(name = "subtitle")
    val subtitle: String = "",
    @field:Json(name = "is_new")
    val isNew: Boolean = false,
    @field:Json(name = "has_objects")
    val hasObjects: Boolean = false,
    @field:Json(name = "deeplink")
    val deeplink: String = "",
    @field:Json(name = "events")
    val events: List<PulseEntryEvent> = emptyList(),
    @field:Json(name = "summary")
    val summary: String? = null,
    @field:Json(name = "events_count")
    val eventsCount: Int? = null,
    @field:Json(name = "add_deeplinks")
    val addDeeplinks: List<PulseEntryDeeplink>? = null,
    @field:Json(name = "etag")
    val etag: String = "",
)
