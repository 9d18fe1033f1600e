/*
 * Holds one service record read from JSON by Moshi, where each property maps to the snake_case key
 * named in its @Json annotation; the limits are BigDecimal, and returnUrl is the only nullable
 * property.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

data class ServiceConfirm(
    @field:Json(name = "id")
    val id: Long,

    @field:Json(name = "name")
    val name: String,

    @field:Json(name = "category_id")
    val categoryId: Long,

    @field:Json(name = "status")
    val status: Int,

    @field:Json(name = "image")
    val image: String,

    @field:Json(name = "min_limit")
    val minLimit: BigDecimal,

    @field:Json(name = "max_limit")
    val maxLimit: BigDecimal,

    @field:Json(name = "card_types")
    val cardType: List<String> = emptyList(),

    @field:Json(name = "maintenance")
    val maintenance: Boolean,

    @field:Json(name = "return_url")
    val returnUrl: String?,
)
