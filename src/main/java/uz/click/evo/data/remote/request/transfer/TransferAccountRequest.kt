package uz.click.evo.data.remote.request.transfer

import uz.myid.android.sdk.zaa

/**
 * amount is a Long, so fractional amounts cannot be expressed in this request.
 */
data class TransferAccountRequest(
    @zaa(name = "account_id_from")
    var accountIdFrom: Long = 0L,

    @zaa(name = "account_id_to")
    var accountIdTo: Long = 0L,

    @zaa(name = "amount")
    var amount: Long = 0L
)
