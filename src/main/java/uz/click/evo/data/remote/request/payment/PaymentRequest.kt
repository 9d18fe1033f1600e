package uz.click.evo.data.remote.request.payment

import java.util.HashMap

import uz.myid.android.sdk.zaa

/**
 * All three fields are required; parameters maps string keys to values of any type.
 */
data class PaymentRequest(
    @field:zaa(name = "service_id")
    val serviceId: Int,

    @field:zaa(name = "account_id")
    val accountId: Long,

    @field:zaa(name = "parameters")
    val parameters: HashMap<String, Any>,

)
