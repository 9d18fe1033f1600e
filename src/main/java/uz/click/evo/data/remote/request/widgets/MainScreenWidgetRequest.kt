/*
 * Request body whose only field is sent under the JSON key widget_type; it is empty by default and
 * may be null.
 */
package uz.click.evo.data.remote.request.widgets

import com.squareup.moshi.Json

data class MainScreenWidgetRequest(
    @Json(name = "widget_type")
    var widgetType: String?="",
)
