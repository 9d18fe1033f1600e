package uz.myid.android.sdk

/**
 * JSON names differ from property names, e.g. "_id" maps to id and "notification_qty" maps to
 * notificationCount. Only rating has a default value.
 */
data class MenuServiceV2Response(
    @field:JsonName(name = "_id") val id: String,
    @field:JsonName(name = "url") val url: String,
    @field:JsonName(name = "identification_required") val identificationRequired: Boolean,
    @field:JsonName(name = "antifraud_check") val isAntiFraudCheck: Boolean,
    @field:JsonName(name = "analytics_variable") val analyticsVariable: String?,
    @field:JsonName(name = "status") val status: String,
    @field:JsonName(name = "title") val title: String,
    @field:JsonName(name = "short_description") val description: String?,
    @field:JsonName(name = "icon") val icon: String?,
    @field:JsonName(name = "badge") val badge: Badge2?,
    @field:JsonName(name = "type") val type: String,
    @field:JsonName(name = "auth_free") val authFree: Boolean?,
    @field:JsonName(name = "notification_qty") val notificationCount: Int?,
    @field:JsonName(name = "rating") val rating: Double? = null
)
