/*
 * Carries the numeric account id that Moshi maps from the JSON key account_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CreateVisaResponse(
    @field:Json(name = "account_id")
    var accountId: Long = 0
)
