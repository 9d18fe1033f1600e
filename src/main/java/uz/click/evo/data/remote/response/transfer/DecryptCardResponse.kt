package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * cardNumber is never null; it falls back to an empty string.
 */
data class DecryptCardResponse(
    @zaa(name = "card_number")
    val cardNumber: String = ""
)
