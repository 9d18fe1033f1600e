package uz.click.evo.data.remote.request.premium

import androidx.annotation.Keep
import uz.myid.android.sdk.zaa

/**
 * serviceId has no default, so every request must name exactly one service.
 */
@Keep
data class PremiumServiceRequest(
    @zaa(name = "service_id") val serviceId: Long
)
