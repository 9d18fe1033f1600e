package uz.click.evo.data.remote.request.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * With only an id given, date stays null and isEnabled defaults to true.
 */
data class MyHomeUpdateDateNotificationRequest(
    @zaa(name = "id") val id: Long,
    @zaa(name = "date") val date: String? = null,

    @zaa(name = "is_enabled") val isEnabled: Boolean = true,
)
