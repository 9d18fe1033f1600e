/*
 * Moshi request body with one optional account id under the JSON key account_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class SingleCardBalanceRequest(
    @field:Json(name = "account_id")
    var accountId: Int? = null
)
