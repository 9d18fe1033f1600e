/*
 * Holds nullable expiry status: date, remaining days and progress percent for display.
 */
package uz.click.evo.data.local.entity.smp

data class OsagoEmbedded(
    val level: String?,
    val title: String?,
    val icon: String?,
    val expiryDate: String?,
    val remainingDays: Int?,
    val progressPercent: Int?
)
