/*
 * Request body whose accountId Moshi writes under the JSON key account_id; it defaults to 0.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class ToggleMonitoringRequest(
    @Json(name = "account_id") val accountId : Long = 0
)
