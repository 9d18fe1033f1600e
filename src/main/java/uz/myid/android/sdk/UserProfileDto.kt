/*
 * Profile data with an optional image URL and a verified flag that defaults to false.
 */
package uz.myid.android.sdk

data class UserProfileDto(
    val imageUrl: String? = null,
    val isVerified: Boolean = false,
)
