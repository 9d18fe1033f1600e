/*
 * Maps widget_type and the JSON enabled key, which is exposed as isEnabled.
 */
package uz.click.evo.data.remote.response.widget

import com.squareup.moshi.Json

data class WidgetStatusResponse(
    @Json(name = "widget_type")
    val widgetType: String,
    @Json(name = "enabled")
    val isEnabled: Boolean
)
