package uz.myid.android.sdk

/**
 * The face verification tips' state, written from FaceVerificationTipsViewModel and its screen:
 * isVerificationEnabled while the eligibility check runs (the continue button's progress), isLoading
 * while the camera permission's dialog shows (set by showLoading, cleared by resetState).
 */
data class TipsUiState(
    val isLoading: Boolean = false,
    val isVerificationEnabled: Boolean = false,
)
