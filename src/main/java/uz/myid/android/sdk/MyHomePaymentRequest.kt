/*
 * Pairs an account id with payments, which Moshi names payment_list in JSON.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MyHomePaymentRequest(
    @field:Json(name = "account_id") val accountId: Long,
    @field:Json(name = "payment_list") val payments: List<MyHomePaymentItem>
)
