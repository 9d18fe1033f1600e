package uz.click.evo.data.remote.request.payment

import uz.myid.android.sdk.zaa

/**
 * payment_id must be given; apiVersion defaults to 1 and stays mutable.
 */
data class RepeatPaymentRequest(
    @field:zaa(name = "payment_id")
    val payment_id: Long,

    @field:zaa(name = "api_version")
    var apiVersion: Int = 1

)
