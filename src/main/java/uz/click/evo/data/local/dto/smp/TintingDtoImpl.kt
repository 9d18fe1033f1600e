/*
 * Tinting display data, with the expiry date kept as a string and remaining days and progress as
 * integers.
 */
package uz.click.evo.data.local.dto.smp

    data class TintingDtoImpl(
        val level: String,
        val title: String,
        val icon: String,
        val expiryDate: String,
        val remainingDays: Int,
        val progressPercent: Int
    )
