package uz.myid.android.sdk

import java.math.BigDecimal

/**
 * Only isFavorite and doubleWidth have defaults. Every other property must be passed, though null
 * is accepted. amount is a BigDecimal, so decimal values stay exact.
 */
data class ServicesFeedPayload(
    @field:JsonName(name = "service_id") val serviceId: Long?,
    @field:JsonName(name = "icon") val icon: String?,
    @field:JsonName(name = "title") val title: String?,
    @field:JsonName(name = "hint") val hint: String?,
    @field:JsonName(name = "description") val description: String?,
    @field:JsonName(name = "level") val level: String?,
    @field:JsonName(name = "deeplink") val deeplink: String?,
    @field:JsonName(name = "is_favorite") val isFavorite: Boolean = false,
    @field:JsonName(name = "banner_id") val bannerId: Long?,
    @field:JsonName(name = "image_url") val imageUrl: String?,
    @field:JsonName(name = "double_width") val doubleWidth: Boolean = false,
    @field:JsonName(name = "amount") val amount: BigDecimal?,
    @field:JsonName(name = "due_date") val dueDate: String?,
)
