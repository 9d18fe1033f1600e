/*
 * Holds build configuration as read-only state: the provider is read once, at construction, and
 * wrapped in AppConfigState for collectors.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppConfigViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    buildConfigProvider: BuildConfigProvider,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val configState = MutableStateFlow(AppConfigState(buildConfigProvider.getBuildConfig()))
    val configStateFlow = configState.asStateFlow()

}
