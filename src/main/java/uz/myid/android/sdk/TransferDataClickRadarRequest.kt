/*
 * Moshi body sending account_id and client_id, each defaulting to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class TransferDataClickRadarRequest(
    @Json(name = "account_id")
    var accountId :Long = 0,
    @Json(name = "client_id")
    var clientId : Long = 0
)
