package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AppConfigViewModel(
    private val systemInteractor: SystemInteractor,
    private val analyticsManager: AnalyticsTracker,
    buildConfigProvider: BuildConfigProvider,
    heldRequestOtpVerification: ProfileDataSource
) : BaseViewModel(heldRequestOtpVerification) {

    private val configState = MutableStateFlow(AppConfigState(buildConfigProvider.getBuildConfig()))
    val configStateFlow = configState.asStateFlow()


    override fun getAnalyticsManager(): AnalyticsTracker {
        return analyticsManager
    }

    override fun getSystemInteractor(): SystemInteractor {
        return systemInteractor
    }
}
