/*
 * Moshi-annotated data class whose fields map to snake_case JSON keys. Every field has a default,
 * and visaDirect defaults to true.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class VisaTransferDataRequest(
    @field:Json(name = "account_id")
    val accountId: Long = 0,
    @field:Json(name = "card_number_hash")
    val cardNumberHash: String = "",
    @field:Json(name = "visa_direct")
    val visaDirect: Boolean = true
)
