package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * cardNumber is non-null and defaults to an empty string.
 */
data class CardNumberResponse(
    @zaa(name = "card_number") var cardNumber: String = ""
)
