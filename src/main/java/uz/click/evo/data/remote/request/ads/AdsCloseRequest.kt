/*
 * Moshi request body whose defaults send widget_type "card_monitoring" with enabled set to false.
 */
package uz.click.evo.data.remote.request.ads

import com.squareup.moshi.Json

data class AdsCloseRequest(
    @field:Json(name = "widget_type")
    val widgetType: String = "card_monitoring",
    @field:Json(name = "enabled")
    val enabled: Boolean = false,
)
