package uz.click.evo.data.remote.response.transfer.chat

import java.math.BigDecimal
import uz.myid.android.sdk.zaa

/**
 * Fields missing from the response keep these defaults: amount is zero rather than null, and
 * status is 0.
 */
data class Payment(
    @zaa(name = "status" ) var status: Int = 0,
    @zaa(name = "status_note" ) var statusNote: String = "",
    @zaa(name = "status_text" ) var statusText: String = "",
    @zaa(name = "payment_id" ) var paymentId: String? = null,
    @zaa(name = "amount" ) var amount: BigDecimal = BigDecimal.ZERO,
    @zaa(name = "pan_masked" ) var panMasked: String? = null,
    @zaa(name = "service_name" ) var serviceName: String? = null,
    @zaa(name = "service_image" ) var serviceImage: String? = null
)
