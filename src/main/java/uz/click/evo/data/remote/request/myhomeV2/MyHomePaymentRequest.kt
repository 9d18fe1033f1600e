/*
 * Moshi-serialized request body pairing one account id with the list of payments, sent under the
 * JSON key payment_list.
 */
package uz.click.evo.data.remote.request.myhomeV2

import com.squareup.moshi.Json

data class MyHomePaymentRequest(
    @Json(name = "account_id")
    val accountId: Long,
    @Json(name = "payment_list")
    val payments: List<MyHomePaymentItem>,
)
