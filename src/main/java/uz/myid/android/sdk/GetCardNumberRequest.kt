/*
 * Moshi request body carrying one account_id, which defaults to zero.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class GetCardNumberRequest(
    @field:Json(name ="account_id") val accountId: Long=0,
)
