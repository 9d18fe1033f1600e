/*
 * Carries display data for a level, and every field is nullable.
 */
package uz.myid.android.sdk

data class TintingEmbedded(
    val level: String?,
    val title: String?,
    val icon: String?,
    val expiryDate: String?,
    val remainingDays: Int?,
    val progressPercent: Int?
)
