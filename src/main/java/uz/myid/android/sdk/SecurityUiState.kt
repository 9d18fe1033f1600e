/*
 * Flags for the security settings screen, all false by default: fingerprint, face pay state,
 * per-transfer OTP confirmation, background lock, identification and the logout dialog.
 */
package uz.myid.android.sdk

data class SecurityUiState(
    val useFingerprint: Boolean = false,
    val isAttoFacePayEnabled: Boolean = false,
    val isAttoFacePayLoading: Boolean = false,
    val isAttoFacePayVisible: Boolean = false,
    val isConfirmEachTransferByOtpCode: Boolean = false,
    val isConfirmEachTransferByOtpLoading: Boolean = false,
    val lockBackground: Boolean = false,
    val isIdentified: Boolean = false,
    val showLogOutDialog: Boolean = false
)
