package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * All fields are mutable and fall back to zero or empty when absent.
 */
data class TransferCardResponse(
    @zaa(name = "payment_id")
    var paymentId: Long = 0,
    @zaa(name = "payment_status")
    var paymentStatus: Int = 0,
    @zaa(name = "payment_status_description")
    var paymentStatusDescription: String = ""
)
