/*
 * Generic envelope that pairs a widget type and enabled flag with a typed payload.
 */
package uz.click.evo.data.remote.response.widget

import com.squareup.moshi.Json

/**
 * The response payload is nullable and defaults to null when not supplied.
 */
data class WidgetResponse<T>(
    @Json(name = "widget_type")
    val widgetType:String,

    @Json(name = "enabled")
    val enabled:Boolean,

    @Json(name = "response")
    val response: T? = null
)
