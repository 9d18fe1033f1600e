/*
 * Moshi request body that names the account to make the default card.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ChangeDefaultCardRequest(
    @Json(name = "account_id") val accountId: Long = 0,
)
