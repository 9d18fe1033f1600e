/*
 * Serializable banner image with a BannerActionType and an optional action value.
 */
package uz.click.evo.data.local.dto.smp

import kotlinx.serialization.Serializable

@Serializable
data class PulseBannerDto(
    val imageUrl: String,
    val actionType: BannerActionType,
    val actionValue: String?,
)
