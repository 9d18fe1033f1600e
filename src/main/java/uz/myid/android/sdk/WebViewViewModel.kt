/*
 * Holds the state and one-off navigation effects for a screen with an intro banner and onboarding
 * pages. At construction it reads once whether the intro may be shown and starts loading the user
 * session. Banner and button actions become analytics events, each followed by an effect on the
 * shared flow. The UI reads state through getState and collects effects through getEffectsFlow.
 * The effect flow has no replay, so an effect emitted while nothing collects is lost.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

class WebViewViewModel(
    private val webViewRepository: WebViewRepository,
    private val devFeatureFlag: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val settingsDataStore: SettingsDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    private val uiState: MutableStateFlow<DemoMainUiState>
    private val effects: MutableSharedFlow<UiEffect>
    private val effectsFlow: SharedFlow<UiEffect>

    init {
        // runBlocking blocks the thread constructing the view model until the data store yields
        // its first value, so the initial state is settled before anything reads it.
        val showBanner = runBlocking { settingsDataStore.isFirstTimeOpenDemoScreen.first() }
        // The intro is shown only if the stored setting allows it and the onboarding flag is on
        val onboardingEnabled = showBanner &&
            devFeatureFlag.isEnabled(FeatureFlag.ENABLED_ONBOARDING)
        uiState = MutableStateFlow(DemoMainUiState(onboardingEnabled))
        effects = MutableSharedFlow()
        effectsFlow = effects.asSharedFlow()
        // This runs last so that the flows are assigned before the session load starts.
        initWebView()
    }

    fun initWebView() {
        scope.launch {
            webViewRepository.loadUserSession()
        }
    }

    internal fun getEffectsFlow() = effectsFlow

    internal fun getState() = uiState

    /**
     * Hides the intro in state at once, without waiting for the stored flag to be written; the
     * stored false keeps later instances from enabling it.
     */
    fun disableBanner() {
        scope.launch { settingsDataStore.setIsFirstTimeOpenDemoScreen(false) }
        uiState.update {
            it.copy(isIntroBottomSheetVisible = false)
        }
    }

    /**
     * BANNER has no branch of its own in handleAction, so a link click records BannerClick and
     * then only the registration prompt event and effect.
     */
    fun openLink(link: String) {
        sendEvent(MainScreenEvent.BannerClick(link, false))
        handleAction(BannerAction.BANNER)
    }

    fun emitDismiss() {
        viewModelScope.launch {
            sendEvent(MainScreenEvent.MainAvatarClick(false))
            effects.emit(UiEffect.OpenBillingHome)
        }
    }

    fun emitRetry() {
        viewModelScope.launch {
            sendEvent(MainScreenEvent.LoginAccountClick)
            effects.emit(UiEffect.OpenWebNeo)
        }
    }

    /**
     * Records the event for the chosen action, or no event for actions outside the five listed. It
     * then always records RegistrationPopShow and emits OpenRegistration. Emitting suspends until
     * current collectors have taken the effect.
     */
    fun handleAction(action: BannerAction) {
        viewModelScope.launch {
            when (action) {
                BannerAction.PASS -> sendEvent(MainScreenEvent.ClickPassClick(false))
                BannerAction.BUSINESS -> sendEvent(MainScreenEvent.BusinessClick(false))
                BannerAction.SCANNER -> sendEvent(MainScreenEvent.QrClick(false))
                BannerAction.CARDS -> sendEvent(event = MainScreenEvent.CardsClick(false))
                BannerAction.BOOM -> sendEvent(event = MainScreenEvent.MainClickBoomClick(false))
                else -> Unit
            }
            sendEvent(MainScreenEvent.RegistrationPopShow(action = action))
            effects.emit(UiEffect.OpenRegistration)
        }
    }

    /**
     * Keeps the current onboarding page in state and leaves the other fields unchanged.
     */
    fun setCurrentPage(curPage: Int) = uiState.update { it.copy(initialOnboardingPage = curPage) }
}
