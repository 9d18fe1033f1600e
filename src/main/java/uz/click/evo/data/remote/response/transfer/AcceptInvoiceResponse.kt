package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class AcceptInvoiceResponse(
    @field:zaa(name = "payment_id")
    var paymentId: String = "",
    @field:zaa(name = "payment_status")
    var paymentStatus: Int = 0,
    @field:zaa(name = "status_description")
    var statusDescription: String = ""
)
