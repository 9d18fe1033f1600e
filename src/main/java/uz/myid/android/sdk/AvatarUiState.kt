/*
 * Holds what the avatar shows. The user level is visible only when a level exists and the user is
 * neither marked as fraud nor in safe mode.
 */
package uz.myid.android.sdk

data class AvatarUiState(
    val imageUrl: String? = null,
    val isVerified: Boolean = false,
    val userLevelUiState: UserLevelUiState? = null,
    val isFraud: Boolean = false,
    val isEnabledSafeMode: Boolean = false,
) {
    val isUserLevelVisible: Boolean
        get() = userLevelUiState != null && !isFraud && !isEnabledSafeMode
}
