package uz.click.evo.data.remote.response.myhomeV2

import uz.myid.android.sdk.zaa

/**
 * Only name is nullable; id and phoneNumber are declared non-null.
 */
data class MyHomeUserResponse(
    @zaa(name = "id") val id: Long,
    @zaa(name = "name") val name: String?,
    @zaa(name = "phone_number") val phoneNumber: String
)
