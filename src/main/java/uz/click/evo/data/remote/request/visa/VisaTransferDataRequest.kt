package uz.click.evo.data.remote.request.visa

import uz.myid.android.sdk.zaa

/**
 * visaDirect stays true unless a caller passes false; the card goes as a hash.
 */
data class VisaTransferDataRequest (
        @zaa(name = "account_id")
        val accountId: Long = 0L,
        @zaa(name = "card_number_hash")
        val cardNumberHash: String = "",
        @zaa(name = "visa_direct")
        val visaDirect: Boolean = true
)
