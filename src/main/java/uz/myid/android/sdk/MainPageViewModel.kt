/*
 * Drives the main screen by merging widgets, profile data, the notification badge, risky apps and
 * an optional payment-issue sheet into one MainUiState flow. Each source is fed by its own flow or
 * coroutine started in init. One-off navigation and dialogs go out through a SharedFlow of
 * ScreenEvent2, while analytics effects go through sendEvent and appEventAnalytics. The
 * payment-issue logic shares mutable fields (pendingIssueId, lastCheckedId, lastActionTimeMillis,
 * delayJob) between scheduleIssueRecheck, onAction and resetState, and cancelling delayJob before
 * each new one keeps only one recheck timer pending. All coroutines run in viewModelScope and stop
 * when the view model is cleared.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.local.pref.datastore.UserLocationDataStore

import androidx.lifecycle.viewModelScope

import android.os.SystemClock
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class MainPageViewModel(
    private val appEventAnalytics: AppEventAnalytics,
    private val mainRepository: MainRepository,
    private val settingsRepository: SettingsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val userDataStore: UserDataStore,
    private val userLocationDataStore: UserLocationDataStore,
    private val userDetailDataStore: UserDetailDataStore,
    private val widgetsRepository: WidgetsRepository,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val devFeatureFlag: ConfigProvider2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val eventsRepository: EventsRepository,
    private val notificationsRepository: NotificationsRepository,
    private val suspiciousAppsHolder: SuspiciousAppsHolder,
    private val regularPaymentIssueRepository: RegularPaymentIssueRepository,
    private val regularPaymentIssueUiMapper: AutopaymentMapper2,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Every write below goes through update, an atomic read-modify-write, so concurrent collectors
     * changing different fields do not overwrite each other. The three flags here are read once at
     * construction and not refreshed later.
     */
    val uiState = MutableStateFlow(
        MainUiState(
            isEnabledSafeMode = SupportDefaults.isEnabled,
            isMyAutoEnabled = isMyAutoEnabled(),
            isMainSearchAnimationEnabled = featureFlagsChecker.isSearchAnimationOnMainEnabled(),
        )
    )

    /**
     * Has no replay, so an event emitted while nothing collects is lost; with a collector, emit
     * suspends until it is delivered.
     */
    private val eventSharedFlow = MutableSharedFlow<ScreenEvent2>()
    val eventFlow = eventSharedFlow.asSharedFlow()

    /**
     * Separates the first onScreenShown, which runs the fraud check, from later ones, which only
     * reload main data.
     */
    private var isFirstResume: Boolean = true
    /**
     * Timer that hides the suspicious-apps badge; cancelled whenever the badge is reshown or
     * hidden.
     */
    private var hideJob: Job? = null
    /**
     * Pending status recheck started by scheduleIssueRecheck; only one exists at a time because
     * every start and reset goes through cancelDelayJob.
     */
    private var delayJob: Job? = null
    /**
     * Id whose ShowPaymentIssue effect was already sent, so the same id does not send it twice;
     * cleared when a new sheet loads.
     */
    private var pendingIssueId: Long? = null
    /**
     * Id whose active-status check has started; repeated checks of that id are skipped until a
     * check reports it inactive.
     */
    private var lastCheckedId: Long? = null
    /**
     * elapsedRealtime of the last scheduleIssueRecheck, or null when none is recorded; read by
     * recheckIfDelayPassed.
     */
    private var lastActionTimeMillis: Long? = null

    /**
     * Each call only launches work, so this order sets launch order, not completion order.
     */
    init {
        observeWidgets()
        observeUserState()
        loadSettings()
        observeNotifications()
        observeSuspiciousApps()
        loadPaymentIssueIfEnabled()
    }

    fun onScreenShown() {
        appEventAnalytics.logEvent(AnalyticsEvent2.MAIN_PAGE_SCREEN_VIEW)
        if (!isFirstResume) {
            refreshMainData()
            return
        }
        showFraudDialogIfNeeded()
        isFirstResume = false
    }

    fun onResume() {
        checkPendingDuration()
    }

    private fun isMyAutoEnabled(): Boolean {
        return devFeatureFlag.isEnabled(FeatureFlag.ENABLED_MY_AUTO)
    }

    private fun loadSettings() {
        viewModelScope.launch {
            try {
                // The result is discarded and any exception swallowed, so a failure leaves the
                // screen unchanged.
                settingsRepository.getUserProfileInfo().await()
            } catch (_: Exception) {
            }
        }
    }

    private fun observeWidgets() {
        val widgetsFlow = widgetsRepository.getIt()
            .onEach { widgets ->
                uiState.update {
                    it.copy(widgets = widgets.toPersistentList())
                }
            }
        widgetsFlow.launchIn(viewModelScope)
    }

    private fun showFraudDialogIfNeeded() {
        viewModelScope.launch {
            // Comparing with true treats an empty flow or a null value as false.
            val sfd = settingsDataStore.isFraudDialogShowed.firstOrNull() == true
            val fd = userDetailDataStore.isFraud.firstOrNull() == true
            // Continues only for a fraud-flagged user who has not yet seen the dialog.
            if (!fd || sfd) return@launch
            delay(500)
            eventSharedFlow.emit(ScreenEvent2.ShowFraudDialog)
            // Persisted after the emit, so later first resumes skip the dialog.
            settingsDataStore.setIsFraudDialogShowed(true)
        }
    }

    private fun observeUserState() {
        // Recomputes once all four sources have emitted and again on each later emission from any
        // of them.
        val userStateFlow = combine(
            userDetailDataStore.profilePicUrl,
            userDetailDataStore.isIdentified,
            userDetailDataStore.isFraud,
            userDataStore.observeUserLevelInfo()
        ) { url, isIdentified, isFraud, levelInfo ->

            val percent = if (levelInfo != null && levelInfo.targetLevel != 0) {
                (levelInfo.currentLevel * 100) / levelInfo.targetLevel
            } else {
                // Integer percent: currentLevel 3 and targetLevel 4 give 300 / 4 = 75, 1 of 3
                // gives 33; a null info or targetLevel 0 yields null, avoiding division by zero.
                null
            }

            uiState.update {
                it.copy(
                    profilePicUrl = url,
                    isIdentified = isIdentified == true,
                    isFraud = isFraud,
                    userLevelPercent = percent
                )
            }
        }.distinctUntilChanged()
        userStateFlow.launchIn(viewModelScope)
    }

    fun onBannerClicked() {
        val effect = MainScreenEvent.NotificationsClick
        sendEvent(effect)
        viewModelScope.launch {
            eventSharedFlow.emit(ScreenEvent2.OpenNotifications)
        }
    }

    private fun observeNotifications() {
        viewModelScope.launch {
            // A refresh failure is ignored; the badge below still follows the observed flows.
            runCatching { notificationsRepository.refresh() }
        }

        // The badge is on when either source reports news: unread 0 with pending events true gives
        // true.
        combine(
            eventsRepository.observeUnreadCount(),
            notificationsRepository.observeHasPendingEvents()
        ) { unreadCount, hasPendingEvents ->
            unreadCount > 0 || hasPendingEvents
        }
            .onEach { hasNews ->
                uiState.update { it.copy(hasNewNotifications = hasNews) }
            }.launchIn(viewModelScope)
    }

    private fun observeSuspiciousApps() {
        suspiciousAppsHolder.getRiskyApps()
            .distinctUntilChanged()
            .map { apps -> apps.map { AppInfoMapper.toAppInfo(it) }.toImmutableList() }
            .onEach { list ->
                uiState.update {
                    it.copy(suspiciousApps = list)
                }

                // Each new non-empty list restarts the 8-second badge timer, but only with the
                // search-animation flag on.
                if (list.isNotEmpty() && featureFlagsChecker.isSearchAnimationOnMainEnabled()) {
                    showPendingTimeout()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The two loads run in sequence, and the one-second delay keeps the indicator up at least that
     * long afterwards. invokeOnCompletion clears isRefreshing whether the job finishes, fails or
     * is cancelled.
     */
    fun startLoading() {
        viewModelScope.launch {
            uiState.update { it.copy(isRefreshing = true) }
            mainRepository.loadMainData()
            mainRepository.refreshMainCache()
            delay(1000)
        }.invokeOnCompletion { resetErrorState(it) }
    }

    /**
     * Only clears the refreshing flag; the exception is not inspected.
     */
    private fun resetErrorState(@Suppress("Unused") exception: Throwable? = null) {
        uiState.update { it.copy(isRefreshing = false) }
    }

    private fun refreshMainData() {
        viewModelScope.launch {
            mainRepository.loadMainData()
        }
    }

    fun awaitSettingsDelayOnce() {
        awaitSettingsDelay(0)
    }

    /**
     * Stores the value into successCount, which checkPendingDuration compares with 3, so the 0
     * written by awaitSettingsDelayOnce does not open the review dialog.
     */
    private fun awaitSettingsDelay(seconds: Long) {
        viewModelScope.launch {
            settingsDataStore.setSuccessCount(seconds)
        }
    }

    fun onRetry() {
        val effect = MainScreenEvent.MainSidebarShow
        sendEvent(effect)
        viewModelScope.launch {
            eventSharedFlow.emit(ScreenEvent2.ShowNavigationBarMenu)
        }
    }

    fun reportLocation() {
        val effect = AnalyticsEvent3.OpenSearchEvent
        appEventAnalytics.logEvent(effect.eventName)

        val effect2 = MainScreenEvent.MainSearchClick
        sendEvent(effect2)
        viewModelScope.launch {
            var lat: Double? = null
            var lng: Double? = null
            // Coordinates are read only when isLocationUnknown is explicitly false; true, null or
            // an empty flow sends both as null.
            if (userLocationDataStore.isLocationUnknown.firstOrNull() == false) {
                lat = userLocationDataStore.latitude.firstOrNull()
                lng = userLocationDataStore.longitude.firstOrNull()
            }

            eventSharedFlow.emit(ScreenEvent2.OpenSearchMain(lat, lng))
        }
    }

    private fun loadPaymentIssueIfEnabled() {
        viewModelScope.launch {
            // Only the flag's first value is used, so a later change needs a new view model.
            val featureEnabled = devFeatureFlag.createFlow(FeatureFlag.ENABLED_BOTTOM_SHEET_ON_MAIN_SCREEN).firstOrNull()
            if (featureEnabled != true) return@launch

            // A failed or null load leaves state untouched.
            val response = runCatching { regularPaymentIssueRepository.loadPaymentIssue() }.getOrNull()
            response?.let { issue ->
                cancelDelayJob()
                pendingIssueId = null
                val sheet = regularPaymentIssueUiMapper.map(issue)
                uiState.update {
                    it.copy(
                        regularPaymentIssueSheet = sheet
                    )
                }
            }
        }
    }

    fun onAction(action: RegularPaymentIssueAction) {
        val uiSheet = uiState.value.regularPaymentIssueSheet
        if (uiSheet != null) {
            // Checks the id of the sheet currently shown, not the one carried by the action.
            checkAutopaymentStatus(uiSheet.id)
        }
        val outcome = action.toActionOutcome()
        when (outcome) {
            is ActionOutcome.Open -> {
                sendEvent(PaymentIssueEffect.Opening)
                // Clears the sheet without the delayed recheck before opening the deeplink.
                resetState(markAsReadIfDelayPassed = false)
                viewModelScope.launch {
                    eventSharedFlow.emit(ScreenEvent2.OpenDeeplink(outcome.deeplink))
                }
            }

            is ActionOutcome.Dismiss -> {
                onAutopaymentDismissed(outcome.autopaymentId)
            }
        }
    }

    /**
     * Closes the suspicious-apps dialog opened by onDismissBanner.
     */
    fun clearLoading() {
        uiState.update { it.copy(isSuspiciousDialogVisible = false) }
    }

    fun hideBanner() {
        // Cancelling keeps a pending timer from running hideBanner again later.
        hideJob?.cancel()
        uiState.update { it.copy(isSuspiciousBadgeVisible = false) }
    }

    private fun setPendingIssue(issueId: Long) {
        // Returns without effect for the already-pending id, when no sheet with this id is shown,
        // or when its issueType is null. pendingIssueId is set only after all checks pass, so a
        // failed attempt can be repeated.
        if (pendingIssueId == issueId) return

        val sheet = uiState.value.regularPaymentIssueSheet
            ?.takeIf { it.id == issueId }
            ?: return

        val realIssue = sheet.issueType ?: return

        pendingIssueId = issueId

        sendEvent(
            PaymentIssueEffect.ShowPaymentIssue(realIssue.mapPaymentIssue())
        )
    }

    /**
     * Replaces any earlier timer; after MAX_RETRY_DELAY the status of issueId is checked. The
     * timestamp lets resetStateAfterDelay check sooner.
     */
    fun scheduleIssueRecheck(issueId: Long) {
        setPendingIssue(issueId)
        cancelDelayJob()
        lastActionTimeMillis = SystemClock.elapsedRealtime()

        delayJob = viewModelScope.launch {
            delay(MAX_RETRY_DELAY)
            checkAutopaymentStatus(issueId)
        }
    }

    private fun recheckIfDelayPassed() {
        val sheetId = uiState.value.regularPaymentIssueSheet?.id ?: return
        val lastTime = lastActionTimeMillis ?: return
        val now = SystemClock.elapsedRealtime()
        // Last action at 10_000 ms and now 12_500 ms gives 2_500, so no check; at 13_000 ms the
        // check runs.
        if (now - lastTime >= 3_000L) {
            checkAutopaymentStatus(sheetId)
        }
    }

    private fun checkAutopaymentStatus(autopaymentId: Long) {
        // lastCheckedId is set before the launch, so repeated calls for the same id skip while one
        // is recorded. A failed call counts as inactive and clears it, allowing the next call to
        // check again; an active result keeps it.
        if (lastCheckedId != autopaymentId) {
            lastCheckedId = autopaymentId
            cancelDelayJob()
            viewModelScope.launch {
                val isStillActive = runCatching {
                    regularPaymentIssueRepository.isAutopaymentActive(autopaymentId)
                }.getOrDefault(false)
                if (!isStillActive) {
                    lastCheckedId = null
                }
            }
        }
    }

    private fun onAutopaymentDismissed(@Suppress("Unused") autopaymentId: Long) {
        resetState(markAsReadIfDelayPassed = false)
    }

    /**
     * The recheck runs first because recheckIfDelayPassed reads the sheet id from uiState;
     * clearing the sheet earlier would make it return at once. pendingIssueId is left unchanged
     * here.
     */
    private fun resetState(markAsReadIfDelayPassed: Boolean = true) {
        if (markAsReadIfDelayPassed) {
            recheckIfDelayPassed()
        }

        sendEvent(PaymentIssueEffect.Reset)

        cancelDelayJob()
        lastActionTimeMillis = null

        uiState.update {
            it.copy(regularPaymentIssueSheet = null)
        }
    }

    private fun cancelDelayJob() {
        delayJob?.cancel()
        // Nulling the field means a later cancelDelayJob does nothing.
        delayJob = null
    }

    fun resetStateAfterDelay() {
        resetState(markAsReadIfDelayPassed = true)
    }

    private fun showPendingTimeout() {
        // Cancelling the old timer stops it from hiding a badge that was just shown again.
        hideJob?.cancel()
        uiState.update { currentState ->
            currentState.copy(isSuspiciousBadgeVisible = true)
        }
        hideJob = viewModelScope.launch {
            delay(8_000)
            hideBanner()
        }
    }

    fun onDismissBanner() {
        sendEvent(BannerEffect.Dismissed)
        // Opens the suspicious-apps dialog that clearLoading later closes.
        uiState.update { it.copy(isSuspiciousDialogVisible = true) }
    }

    /**
     * Three error types collapse into Unknown: TechnicalError maps to Unknown. The when is an
     * expression, so a new enum constant must be added here before the code compiles.
     */
    fun RegularPaymentIssueType.mapPaymentIssue(): PaymentIssueReason = when (this) {
        RegularPaymentIssueType.InsufficientFunds -> PaymentIssueReason.Insufficient
        RegularPaymentIssueType.CardBlocked -> PaymentIssueReason.Blocked
        RegularPaymentIssueType.BankPaymentError,
        RegularPaymentIssueType.TechnicalError,
        RegularPaymentIssueType.Unknown -> PaymentIssueReason.Unknown
    }

    private fun checkPendingDuration() {
        viewModelScope.launch {
            // Runs only when the promo flag is explicitly true; a missing successCount counts as
            // 0.
            if (settingsDataStore.inAppReviewPromoAvailable.firstOrNull() != true) return@launch
            val pendingDurationSeconds = settingsDataStore.successCount.firstOrNull() ?: 0L
            // Strictly greater than 3: 4 opens the dialog, 3 does not.
            if (pendingDurationSeconds > 3) {
                eventSharedFlow.emit(ScreenEvent2.OpenInAppReviewDialog)
            }
        }
    }

    companion object {
        /**
         * Timer length for scheduleIssueRecheck; recheckIfDelayPassed uses its own 3_000 ms
         * threshold.
         */
        private const val MAX_RETRY_DELAY = 5_000L
    }
}
