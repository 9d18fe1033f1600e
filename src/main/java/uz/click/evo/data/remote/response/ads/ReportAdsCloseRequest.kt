/*
 * Request body, though placed in the response package, that sends widget_type and an enabled flag.
 * These default to card_monitoring and false.
 */
package uz.click.evo.data.remote.response.ads

import com.squareup.moshi.Json

data class ReportAdsCloseRequest(
    @Json(name = "widget_type")
    val widgetType: String="card_monitoring",
    @Json(name = "enabled")
    val enabled: Boolean = false
)
