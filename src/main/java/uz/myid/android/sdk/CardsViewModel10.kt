/*
 * Drives a main screen's cards area and a pulse widget. At construction, one remote-flag check
 * picks one of two paths. With the flag on, the code observes the repository's stateFlow and calls
 * refresh. With it off, the code observes errorFlow and calls save. Observed values are folded
 * into uiState. One-off results go out two ways: screen events through sendEvent, and CardsUiEvent
 * values through a shared flow. Card actions run the default-card check, then either set
 * cardsState or emit an event, and most of them report a click event carrying that check.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsViewModel10(
    private val cardsRepository: CardsRepository,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val settingsStorage: SettingsDataStore,
    private val userDetailDataStore: UserDetailDataStore,
    private val appMetricaVarioqubConfig: AppMetricaVarioqubConfig,
    private var appsFlyerAnalytics: AppEventAnalytics,
    private val clickPulseRepository: StateRepository,
    devFeatureFlag: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val remoteFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    companion object

    /**
     * Read once, so the path chosen here also fixes what init, onRefresh and emitCardDetails do
     * for the life of the instance.
     */
    private val remoteFlagsEnabled = remoteFlagsChecker.isRemoteFlagEnabled()

    private val myClickRefreshingEnabled = devFeatureFlag.readFlag(
        DevFeature.ENABLED_MY_CLICK_ENTRY_POINT_REFRESHING
    )

    val uiState = MutableStateFlow(
        ClickPulseUiState(
            isRemoteFlagsEnabled = remoteFlagsEnabled
        )
    )

    /**
     * With default arguments there is no replay and no buffer. emit suspends until every current
     * collector has taken the value, and a value emitted while nothing collects is lost.
     */
    private val eventChannel = MutableSharedFlow<CardsUiEvent>()
    private val events = eventChannel.asSharedFlow()

    fun getEvents(): SharedFlow<CardsUiEvent> = events

    init {
        if (remoteFlagsEnabled)
            // The observer is launched before the refresh starts.
            observeClickPulseState().also { loadClickPulse() }
        else {
            observeClickPulseWidget()
            reloadClickPulse()
        }
    }

    fun loadClickPulse() {
        scope.launch {
            // Any failure of refresh is absorbed here and never reported, so uiState keeps its
            // last observed value.
            runCatching {
                clickPulseRepository.refresh()
            }
        }
    }

    fun clearRefreshing() {
        uiState.update {
            // Only cardsState is cleared; the pulse widget and its refreshing flag stay as they
            // are.
            it.copy(cardsState = null)
        }
    }

    fun refreshClickPulse() {
        scope.launch {
            // The flag is set to true before clear and back to false after it, even when clear
            // fails, because runCatching absorbs the failure.
            setRefreshingState(isRefreshing = true)
            runCatching {
                clickPulseRepository.clear()
            }
            setRefreshingState(isRefreshing = false)
        }
    }


    fun isMyHomeFeatureEnabled(): Boolean {
        return appMetricaVarioqubConfig.isFlagEnabled("main_screen_myhome_feature")
    }

    // The default card id is only read when an initial card is present.
    suspend fun loadHasDefaultCard(): Boolean {
        // first() takes the current value of the flow; null counts as no
        // initial card.
        if (settingsStorage.hasInitialCard.first() != true) return false
        // Reached only when hasInitialCard gave true. Both a null id and an empty id yield false.
        val defaultCardId = settingsStorage.getDefaultCardId().first()
        return !defaultCardId.isNullOrEmpty()
    }


    fun observeClickPulseWidget() {
        // Equal consecutive values are skipped, so a repeated value neither rebuilds the widget
        // nor replays the animation event.
        clickPulseRepository.errorFlow
            .distinctUntilChanged()
            .onEach { dto ->
                uiState.update {
                    it.copy(
                        clickPulse = dto?.toPulseWidget(),
                    )
                }
                // A null dto or a null important counts as 0, so the animation event is sent only
                // for a positive count.
                if ((dto?.important ?: 0) > 0)
                    sendEvent(MainScreenEvent.MyClickAnimationShowEvent)
            }
            .launchIn(scope)
    }

    fun observeClickPulseState() {
        clickPulseRepository.stateFlow
            .distinctUntilChanged()
            .onEach { dto ->
                if (dto == null) {
                    uiState.update {
                        it.copy(
                            clickPulse = null,
                        )
                    }
                    return@onEach
                }

                val uiModel = dto.toUiModel()

                uiState.update {
                    // The refreshing flag is carried over from the previous entry point. For
                    // example, refreshClickPulse sets it to true, and a new state arrives while
                    // clear still runs: the new model's own flag is replaced by true until
                    // setRefreshingState(false) runs.
                    val isRefreshing = it.clickPulse?.entryPoint?.isRefreshing ?: false

                    it.copy(
                        clickPulse = ClickPulseWidgetState(
                            entryPoint = uiModel.copy(isRefreshing = isRefreshing)
                        ),
                    )
                }
                if (uiModel.eventsCount > 0)
                    sendEvent(MainScreenEvent.MyClickAnimationShowEvent)
            }
            .launchIn(scope)
    }


    fun emitHasDefaultCard() {
        scope.launch {
            val hasDefaultCard = loadHasDefaultCard()
            // The screen event goes out first. The CardsUiEvent emit then suspends until
            // collectors receive it.
            sendEvent(MainScreenEvent.CardsClick(hasDefault = hasDefaultCard))
            eventChannel.emit(CardsUiEvent.HasDefaultCardChecked)
        }
    }

    fun syncCardsState() {
        scope.launch {
            val syncedData = cardsRepository.syncData()
            val hasDefaultCard = loadHasDefaultCard()
            // Example: syncData returns 3 but no default card exists, so this branch runs. If
            // fetchNotifications returns 0, the result is NoCardsAvailableRadar; any other count
            // gives ClickPassDisabled. A result of 0 or less also enters here, even with a default
            // card.
            if (syncedData <= 0 || !hasDefaultCard) {
                val remindersCount = cardsRepository.fetchNotifications()
                uiState.update {
                    it.copy(
                        cardsState = if (remindersCount == 0)
                            CardResult.NoCardsAvailableRadar
                        else CardResult.ClickPassDisabled
                    )
                }
            } else {
                eventChannel.emit(CardsUiEvent.CardsSynced)
            }
            // Sent on both branches, after either the state update or the CardsSynced emit.
            sendEvent(MainScreenEvent.MainClickBoomClick(hasDefault = hasDefaultCard))
            appsFlyerAnalytics.trackEvent(AnalyticsEvent.ClickBoomClicked)
        }
    }

    fun refreshCardsState() {
        scope.launch {
            val myHomeFeatureEnabled = isMyHomeFeatureEnabled()
            // When the flag is on, the method returns before the analytics call and before the
            // ClickPassClick event.
            if (myHomeFeatureEnabled) {
                eventChannel.emit(CardsUiEvent.RemoteFlagsChecked)
                return@launch
            }

            appsFlyerAnalytics.trackEvent(AnalyticsEvent.ClickPassClicked)
            val cardsCount = cardsRepository.fetchConfig()
            val hasDefaultCard = loadHasDefaultCard()
            // A null fraud value counts as not fraud.
            val isFraudMode = userDetailDataStore.fraudModeFlow().first() == true
            // Fraud mode wins over the card checks, whatever the card count or default card.
            when {
                isFraudMode -> uiState.update {
                    it.copy(cardsState = CardResult.UserFraudMode)
                }
                cardsCount <= 0 || !hasDefaultCard -> uiState.update {
                    it.copy(cardsState = CardResult.NoCardsAvailable)
                }
                else -> {
                    eventChannel.emit(
                        CardsUiEvent.FeatureFlagChecked(
                            featureFlagsChecker.currentFlag()
                        )
                    )
                }
            }
            sendEvent(MainScreenEvent.ClickPassClick(hasDefault = hasDefaultCard))
        }
    }

    fun emitCardDetails() {
        scope.launch {
            // Nothing is sent when there is no pulse. On the path without remote flags, nothing is
            // sent when the pulse has no pulseLink either.
            val pulse = uiState.value.clickPulse ?: return@launch
            val pulseLink = if (remoteFlagsEnabled)
                pulse.entryPoint.deeplink
            else pulse.pulseLink ?: return@launch

            sendEvent(MainScreenEvent.MyClickClickedEvent)
            eventChannel.emit(CardsUiEvent.CardDetails(pulseLink))
        }
    }

    fun onRefresh() {
        if (remoteFlagsEnabled)
            refreshClickPulse()
        else reloadClickPulse()
    }

    fun publishRefreshResult() {
        scope.launch {
            appsFlyerAnalytics.trackEvent(AnalyticsEvent.QrScannerClicked)
            val hasDefault = loadHasDefaultCard()
            sendEvent(MainScreenEvent.QrClick(hasDefault = hasDefault))
            eventChannel.emit(CardsUiEvent.RefreshPublished)
        }
    }

    fun setRefreshingState(isRefreshing: Boolean) {
        // With the dev flag off, the entry point's refreshing flag is never changed by this
        // method.
        if (!myClickRefreshingEnabled) return
        uiState.update { uiState ->
            uiState.clickPulse?.let {
                // A null clickPulse leaves the state unchanged, so a refresh started before any
                // pulse exists shows no refreshing flag.
                val refreshingEntryPoint = it.entryPoint.copy(isRefreshing = isRefreshing)
                uiState.copy(clickPulse = it.copy(entryPoint = refreshingEntryPoint))
            } ?: uiState
        }
    }

    fun reloadClickPulse() {
        scope.launch {
            // The path without remote flags calls save instead of refresh, and any failure is
            // absorbed the same way.
            runCatching { clickPulseRepository.save() }
        }
    }

}
