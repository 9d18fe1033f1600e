/*
 * Moshi-mapped JSON model whose description and price default to empty and expiration to null.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class PremiumHeader(
    @field:Json(name = "description")
    val description: String = "",
    @field:Json(name = "price")
    val price: String = "",
    @field:Json(name = "expiration")
    val expiration: String? = null,
)
