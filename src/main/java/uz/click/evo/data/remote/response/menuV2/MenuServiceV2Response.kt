package uz.click.evo.data.remote.response.menuV2

import uz.myid.android.sdk.zaa

/**
 * authFree and notificationCount are nullable, so null must be handled apart from false or zero;
 * badge, icon, description and analyticsVariable may also be absent.
 */
data class MenuServiceV2Response(
    @zaa(name = "_id") val id: String,
    @zaa(name = "url") val url: String,
    @zaa(name = "identification_required") val identificationRequired: Boolean,
    @zaa(name = "antifraud_check") val isAntiFraudCheck: Boolean,
    @zaa(name = "analytics_variable") val analyticsVariable: String?,
    @zaa(name = "status") val status: String,
    @zaa(name = "title") val title: String,
    @zaa(name = "short_description") val description: String?,
    @zaa(name = "icon") val icon: String?,
    @zaa(name = "badge") val badge: Badge?,
    @zaa(name = "type") val type: String,
    @zaa(name = "auth_free") val authFree: Boolean?,
    @zaa(name = "notification_qty") val notificationCount: Int?
)
