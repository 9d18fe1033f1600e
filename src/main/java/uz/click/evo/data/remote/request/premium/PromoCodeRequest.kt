package uz.click.evo.data.remote.request.premium

import androidx.annotation.Keep
import uz.myid.android.sdk.zaa

@Keep
data class PromoCodeRequest(
    @zaa(name = "code")
    val promoCode: String
)
