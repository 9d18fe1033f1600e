/*
 * Moshi model of a widget reply: snake_case keys map to fields, and response defaults to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class WidgetResponse<T : Any?>(
    @field:Json(name = "widget_type") val widgetType: String,
    @field:Json(name = "enabled") val enabled: Boolean,
    @field:Json(name = "response") val response: T? = null
)
