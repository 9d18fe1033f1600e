package uz.myid.android.sdk

class CardsViewModel11(
    private val cardsRepository: CardsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val devFeatureFlag: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val state = StateFlowFactory.create(OfflineState())

    private val _events = SharedFlowFactory.create<OfflineEvent>()
    val eventFlow: EventFlow<OfflineEvent> = _events.asSharedFlow()

    /**
     * Computes the initial state as soon as the view model is built, so the state does not wait
     * for an explicit refresh.
     */
    init {
        refreshState()
    }

    fun refreshState() {
        CoroutineLauncher.launch(scope) {
            val hasCard = cardsRepository.fetchConfig() > 0
            // Offered only with at least one card, setting 51 exactly true (null counts as false)
            // and a non-empty setting 91.
            val shouldOffer = hasCard && (settingsDataStore.observeSetting51().last() == true) &&
                !settingsDataStore.observeSetting91().last().isNullOrEmpty()
            state.update {
                it.copy(
                    isClickPassEnabled = shouldOffer,
                )
            }
        }
    }

    fun emitFeatureFlag() {
        CoroutineLauncher.launch(scope) {
            _events.emit(
                OfflineEvent.ClickPassChanged(
                    devFeatureFlag.runBlockingBoolean(FeatureFlag.ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION),
                ),
            )
        }
    }

    fun onRetry() {
        // The retry notice is sent at once. Refresh is emitted later, from the launched coroutine.
        systemInteractor.notifyRetry()
        CoroutineLauncher.launch(scope) {
            _events.emit(OfflineEvent.Refresh)
        }
    }

    fun emitStatus() {
        CoroutineLauncher.launch(scope) {
            val hasCard = cardsRepository.fetchConfig() > 0
            // Checked first: an empty or null setting 91 shows the once-only dialog and skips
            // every other branch.
            if (settingsDataStore.observeSetting91().last().isNullOrEmpty()) {
                state.update { it.copy(showGoOnlineOnceDialog = true) }
                return@launch
            }

            // Same condition as shouldOffer in refreshState. When it holds, an event is emitted
            // instead of a dialog.
            val uzKeysMissing = hasCard && (settingsDataStore.observeSetting51().last() == true) &&
                !settingsDataStore.observeSetting91().last().isNullOrEmpty()
            if (uzKeysMissing) {
                _events.emit(OfflineEvent.CardsAvailable)
                return@launch
            }

            // Zero from fetchNotifications shows the no-cards dialog. Any other count shows the
            // disabled dialog.
            val cardCount = cardsRepository.fetchNotifications()
            if (cardCount == 0) {
                state.update { it.copy(showNoCardsDialog = true) }
            } else {
                state.update { it.copy(showClickPassDisabledDialog = true) }
            }
        }
    }
}
