/*
 * Maps one menu service entry from JSON to Kotlin through Moshi field names, with a nested Badge
 * object; description, icon, badge, authFree, notificationCount and analyticsVariable are
 * nullable.
 */
package uz.click.evo.data.remote.response.menuV2

import com.squareup.moshi.Json

/**
 * Property names differ from the JSON keys, so "antifraud_check" becomes isAntiFraudCheck and
 * "notification_qty" becomes notificationCount.
 */
data class MenuServiceV2Response(
    @Json(name = "_id") val id: String,
    @Json(name = "url") val url: String,
    @Json(name = "identification_required") val identificationRequired: Boolean,
    @Json(name = "antifraud_check") val isAntiFraudCheck: Boolean,
    @Json(name = "analytics_variable") val analyticsVariable: String?,
    @Json(name = "status") val status: String,
    @Json(name = "title") val title: String,
    @Json(name = "short_description") val description: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "type") val type: String,
    @Json(name = "auth_free") val authFree: Boolean?,
    @Json(name = "notification_qty") val notificationCount: Int?
)
