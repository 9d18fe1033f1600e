/*
 * Request body serialized by Moshi that carries a single id under the JSON key id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class RegularPaymentIssueShownRequest(
    @Json(name = "id") val id: Long,
)
