/*
 * Moshi-decoded title, description and buttons for subscription monitoring; all three fields are
 * non-null with no defaults.
 */
package uz.click.evo.data.remote.response.report

import com.squareup.moshi.Json

data class MonitoringSubscriptionInfo(
    @field:Json(name = "buttons") val buttons: List<Button>,
    @field:Json(name = "description") val description: String,
    @field:Json(name = "title") val title: String
)
