/*
 * Holds nullable expiry status, remaining days and progress percent, with the same fields as
 * OsagoEmbedded.
 */
package uz.click.evo.data.local.entity.smp

data class TintingEmbedded(
    val level: String?,
    val title: String?,
    val icon: String?,
    val expiryDate: String?,
    val remainingDays: Int?,
    val progressPercent: Int?
)
