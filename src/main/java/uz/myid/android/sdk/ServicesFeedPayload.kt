/*
 * Carries one services feed item read through Moshi, with each JSON key named on the backing
 * field.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal

/**
 * Most properties are nullable with no default, so a caller must pass each one explicitly, even as
 * null; only isFavorite and doubleWidth default to false.
 */
data class ServicesFeedPayload(
    @field:Json(name = "service_id") val serviceId: Long?,
    @field:Json(name = "icon") val icon: String?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "hint") val hint: String?,
    @field:Json(name = "description") val description: String?,
    @field:Json(name = "level") val level: String?,
    @field:Json(name = "deeplink") val deeplink: String?,
    @field:Json(name = "is_favorite") val isFavorite: Boolean = false,
    @field:Json(name = "banner_id") val bannerId: Long?,
    @field:Json(name = "image_url") val imageUrl: String?,
    @field:Json(name = "double_width") val doubleWidth: Boolean = false,
    @field:Json(name = "amount") val amount: BigDecimal?,
    @field:Json(name = "due_date") val dueDate: String?,
)
