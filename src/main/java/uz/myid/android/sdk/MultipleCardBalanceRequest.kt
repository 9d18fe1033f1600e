/*
 * Moshi request body carrying id list under "account_id", empty by default.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class MultipleCardBalanceRequest(
    @Json(name = "account_id") var accountId: List<Long> = CollectionsKt2.emptyList(),
)
