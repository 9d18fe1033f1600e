package uz.click.evo.data.remote.request.promo

import androidx.annotation.Keep
import uz.myid.android.sdk.zaa

/**
 * The default lets this request be constructed with no arguments.
 */
@Keep
data class InviteToPromo5Request(
    @zaa(name = "phone_number")
    val phoneNumber: String = "",
)
