package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Date stays a nullable string and is not parsed here.
 */
data class MyHomeUpdateDateNotificationResponse(
    @zaa(name = "date") val date: String?,
    @zaa(name = "is_enabled") val isEnabled: Boolean,
)
