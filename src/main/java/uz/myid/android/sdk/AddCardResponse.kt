/*
 * Moshi JSON model of an add-card reply: account id and optional fraud flag.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class AddCardResponse(
    @field:Json(name = "account_id") var accountId: Long = 0,
    @field:Json(name = "fraud_status") var fraudStatus: Boolean? = null
)
