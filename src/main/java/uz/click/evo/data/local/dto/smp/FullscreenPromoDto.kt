/*
 * Serializable fullscreen promo; bannerId and imageUrl are non-null, while deeplink and text
 * fields are nullable.
 */
package uz.click.evo.data.local.dto.smp

import kotlinx.serialization.Serializable

@Serializable
data class FullscreenPromoDto(
    val bannerId: Long,
    val name: String?,
    val imageUrl: String,
    val deeplink: String?,
    val title: String?,
    val subtitle: String?,
    val buttonText: String?
)
