/*
 * Passes the held OTP request to BaseViewModel and exposes an observable OfflineIndoorPayState
 * starting from its defaults.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow

class OtpVerificationViewModel6(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    val state = MutableStateFlow(OfflineIndoorPayState())
}
