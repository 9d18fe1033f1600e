/*
 * Describes an avatar for display; by default there is no image URL and the user is shown as
 * unverified.
 */
package uz.myid.android.sdk

data class UserAvatarUiState(
    val imageUrl: String? = null,
    val isVerified: Boolean = false,
)
