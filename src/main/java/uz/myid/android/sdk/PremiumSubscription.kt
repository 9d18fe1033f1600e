/*
 * Maps a premium subscription from JSON via Moshi, naming each JSON key on the backing field.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Only header lacks a default, and only renewal is a var; price starts at zero and fullPrice at
 * null.
 */
data class PremiumSubscription(
    @field:Json(name = "id") val id: Long = 0L,
    @field:Json(name = "name") val name: String = "",
    @field:Json(name = "renewal") var renewal: Boolean = false,
    @field:Json(name = "expire_date") val expireDate: String = "",
    @field:Json(name = "price") val price: BigDecimal = BigDecimal.ZERO,
    @field:Json(name = "full_price") val fullPrice: BigDecimal? = null,
    @field:Json(name = "header") val header: PremiumHeader,
    @field:Json(name = "details") val details: List<PremiumDetail> = emptyList(),
)
