package uz.click.evo.data.remote.response.click_radar

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * clientId and phoneNumber have no default and are non-null, so both must be present.
 */
data class NearbyUserResponse(
    @zaa(name = "client_id") val clientId: Long,
    @zaa(name = "name") val name: String?,
    @zaa(name = "phone_number") val phoneNumber: String,
    @zaa(name = "image_url") val imageUrl: String? = null,
    @zaa(name = "distance") val distance: Double? = null,
    @zaa(name = "receiving") val receiving: List<NearbyReceiving> = te3.n()
)
