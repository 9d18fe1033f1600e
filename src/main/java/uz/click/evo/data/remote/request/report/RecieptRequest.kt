package uz.click.evo.data.remote.request.report

import uz.myid.android.sdk.zaa

/**
 * Holds a single payment id, which stays 0L unless the caller sets it.
 */
data class RecieptRequest(
    @zaa(name = "payment_id") var paymentId: Long = 0L
)
