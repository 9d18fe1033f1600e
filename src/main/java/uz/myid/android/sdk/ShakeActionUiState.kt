/*
 * UI state for shake handling: an enabled flag and the optional current mode.
 */
package uz.myid.android.sdk

data class ShakeActionUiState(
    val isShakeEnabled: Boolean = false,
    val currentAction: ShakeMode? = null,
)
