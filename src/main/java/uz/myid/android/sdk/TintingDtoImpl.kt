/*
 * Holds tint data: level, title, icon, expiry, remaining days and progress.
 */
package uz.myid.android.sdk

public data class TintingDtoImpl(
    val level: String,
    val title: String,
    val icon: String,
    val expiryDate: String,
    val remainingDays: Int,
    val progressPercent: Int,
)
