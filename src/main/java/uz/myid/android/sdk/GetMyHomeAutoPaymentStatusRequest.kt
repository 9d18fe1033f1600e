/*
 * Request body whose account ID Moshi writes under the key account_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

public data class GetMyHomeAutoPaymentStatusRequest(
    @field:Json(name = "account_id")
    val accountId: Long
)
