/*
 * Moshi model of one menu service item. @field:Json binds each property to its JSON key, so keys
 * such as _id, antifraud_check, short_description and notification_qty differ from the property
 * names, and renaming a property must keep its annotation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MenuServiceV2Response(
    @field:Json(name = "_id") val id: String,
    @field:Json(name = "url") val url: String,
    @field:Json(name = "identification_required") val identificationRequired: Boolean,
    @field:Json(name = "antifraud_check") val isAntiFraudCheck: Boolean,
    @field:Json(name = "analytics_variable") val analyticsVariable: String?,
    @field:Json(name = "status") val status: String,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "short_description") val description: String?,
    @field:Json(name = "icon") val icon: String?,
    @field:Json(name = "badge") val badge: Badge2?,
    @field:Json(name = "type") val type: String,
    @field:Json(name = "auth_free") val authFree: Boolean?,
    @field:Json(name = "notification_qty") val notificationCount: Int?,
    @field:Json(name = "rating") val rating: Double? = null
)
