/*
 * Moshi response holding the Long values under the JSON key "cards".
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class BnplAvailableAccountsListResponse(
    @field:Json(name = "cards") val cards: List<Long>
)
