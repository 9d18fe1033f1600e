/*
 * Carries a level, title, icon, expiry date as text, remaining days and progress percent.
 */
package uz.click.evo.data.local.dto.smp

data class OsagoDtoImpl(
    val level: String,
    val title: String,
    val icon: String,
    val expiryDate: String,
    val remainingDays: Int,
    val progressPercent: Int
)
