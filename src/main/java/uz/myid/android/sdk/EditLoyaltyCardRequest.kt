/*
 * Holds the four required values of a loyalty card edit, which Moshi maps to the JSON names given,
 * partnerId as partner_id.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class EditLoyaltyCardRequest constructor(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "code")
    val code: String,
    @field:Json(name = "partner_id")
    val partnerId: String
)
