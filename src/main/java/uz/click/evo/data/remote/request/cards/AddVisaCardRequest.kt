package uz.click.evo.data.remote.request.cards

import uz.myid.android.sdk.zaa

/**
 * All properties have defaults, so no-argument construction works; only cardName may be null.
 */
data class AddVisaCardRequest(
    @zaa(name = "card_name")
    val cardName: String? = "",
    @zaa(name = "card_number")
    val cardNumber: String = "",
    @zaa(name = "expire_date")
    val expirationDate: String = "",
    @zaa(name = "secure_code")
    val cvv: String = "",
    @zaa(name = "is_default")
    val isDefault: Boolean = false
)
