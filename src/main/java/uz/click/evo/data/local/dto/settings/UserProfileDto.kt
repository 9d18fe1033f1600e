/*
 * Immutable profile holder; image URL defaults to null, verification to false.
 */
package uz.click.evo.data.local.dto.settings

data class UserProfileDto(
    val imageUrl: String? = null,
    val isVerified: Boolean = false,
)
