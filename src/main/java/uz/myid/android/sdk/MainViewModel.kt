package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.data.repository.WalletRepository

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MainViewModel(

    /* Repositories */
    private val mainRepository: MainRepository,
    private val authRepository: VerificationApi,
    private val walletRepository: WalletRepository,
    private val promoRepository: Options3,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val settingsRepository: SettingsRepository,

    private val interactor: SuspendActions,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorage,
    private val userDetailStorageLegacy: WalletPrefs,
    clipboardDataController: ScanSession,

    private val contactlessPayment: ContactlessPaymentManager,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val bnplRepository: CheckoutService,
    private val reportRepository: ReportRepository,
    private val widgetsRepository: AsyncTask2,
    appThemeConfig: AppThemeConfiguration,
    appState: AppState,
    systemInteractor: SystemInteractor

) : BaseSourceDelegate(appThemeConfig, systemInteractor, loggingManager) {

    private val menuCountLiveData = dhf<MenuInfo>()
    private val menuCountFlow = EventLiveData<AccountInfo>()
    private val menuMoreCountLiveData = dhf<Int>()
    private val promoFlow = EventLiveData<Boolean>()
    private val sectionLiveData = dhf<SupportSection>()
    private val locationAvailableLiveData = dhf<Boolean?>()
    private val locationLiveData = dhf<Coordinates>()
    private val locationAvailableFlow = EventLiveData<Boolean>()
    private val transferFlow = EventLiveData<Boolean>()
    private val clipboardFlow = EventLiveData<Boolean>()

    private val clipboardValue: MutableStateFlow<String> = MutableStateFlow("")
    private val clipboardState: StateFlow<String> = clipboardValue.asStateFlow()

    private val bnplFlow = EventLiveData<Any?>()
    private val promoFlow2 = EventLiveData<Boolean>()
    private val isLoadingLiveData = dhf(false)
    private val pushFlow = EventLiveData<Boolean>()
    private val widgetsFlow = EventLiveData<Boolean>()
    private val hasPersonalDataLiveData = dhf<Boolean>()

    /**
     * Read once at construction, so a later dark-mode change does not alter this value.
     */
    private val appThemeName: String = if (appState.isDarkMode) "dark" else "light"

    /**
     * Also fixed at construction; a language change needs a new instance.
     */
    private val appLanguage: String = currentLanguage()

    /**
     * Recomputed on every read from the stored phone.
     */
    val userAddress: LanguageInfo
        get() = LanguageInfo.of(settingsStorageLegacy.userPhone)

    private var loadJob: Job? = null

    private val clipboardDataController = clipboardDataController

    init {
        subscribePushTopics()
        loadPromos()
        loadWallet()
        loadTransfers()
        updateBnpl()
        checkLocationAvailability()

        // Personal data counts as present only when the user is verified and a PIN is enabled;
        // updatePersonalDataFlag applies the same rule.
        val hasPersonalData = userDetailStorageLegacy.isVerified && settingsStorageLegacy.isPinEnabled
        hasPersonalDataLiveData.n(hasPersonalData)

        // Reload promos and menu on every emission of the main repository
        mainRepository.refreshFlow()
            .onEach { refreshSession() }
            .launchIn(scope)

        sendReports()
    }

    fun clearLoading() {
        isLoadingLiveData.n(false)
    }

    fun registerPushToken(token: String) {
        scope.launch {
            try {
                // The token is stored locally and synced for contactless payments only after the
                // server accepts it; if sendPushToken throws, neither step runs.
                authRepository.sendPushToken(token)

                settingsStorageLegacy
                    .setPushToken(token)

                contactlessPayment.syncPushToken()

            } catch (ex: Exception) {
                loggingManager.handle(ex)
            }
        }
    }

    fun loadCurrentUser() {
        scope.launch {
            // Failure publishes null, so observers get a result on both paths.
            val (success, data) = interactor.fetchCurrentUser()
            if (success) {
                bnplFlow.n(data)
            } else {
                bnplFlow.n(null)
            }
        }
    }

    fun loadWidgets() {
        scope.launch {
            // Verified users always get true without asking the widgets repository.
            if (userDetailStorageLegacy.isVerified) {
                pushFlow.n(true)
                return@launch
            }
            val wLoad = widgetsRepository.hasWidgets()
            pushFlow.n(wLoad)
        }
    }

    fun checkWidgetsCount() {
        scope.launch {
            val count = interactor.fetchWidgetsCount()
            // Only a positive count gives true; zero or a negative count gives false.
            widgetsFlow.n(count > 0)
        }
    }

    fun isLoggedIn(): Boolean {
        return settingsStorageLegacy.isLoggedIn
    }

    fun clearClipboardValue() {
        clipboardValue.value = ""
    }

    fun clearClipboardData() {
        clipboardDataController.clear()
    }

    fun getSectionLiveData(): dhf<SupportSection> {
        return sectionLiveData
    }

    fun showSection(section: SupportSection) {
        if (sectionLiveData.f() != null) return
        sectionLiveData.q(section)
    }

    fun pickSection(pickedSection: SupportSection) {
        sectionLiveData.q(pickedSection)
    }

    fun setLocationAvailable(isAvailableGetLocation: Boolean) {
        if (isAvailableGetLocation != locationAvailableLiveData.f()) {
            locationAvailableLiveData.n(isAvailableGetLocation)

            // Only a switch to available is pushed to locationAvailableFlow; losing availability
            // updates just the held value.
            if (isAvailableGetLocation) {
                locationAvailableFlow.n(true)
            }
        }
    }

    fun setLocation(latitude: Double, longitude: Double) {
        locationLiveData.n(Coordinates(latitude, longitude))
    }

    fun checkLocationAvailability() {
        scope.launch {
            try {
                // Any Throwable from the flag check leaves the loading value as it was.
                val flag = featureFlagsChecker.isStartupFlagEnabled()
                isLoadingLiveData.n(flag)
            } catch (ex: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun loadMenu() {
        // Cancelling the previous load makes a late response from an older request unable to
        // overwrite newer menu data when events, refreshes and the screen trigger loads in quick
        // succession.
        loadJob?.cancel()
        loadJob = scope.launch {
            val resp = try {
                interactor.fetchMenu()
            } catch (ex: Exception) {
                // On failure neither menu holder is updated, so observers keep the last successful
                // values.
                handleError(ex)
                return@launch
            }
            menuCountLiveData.n(resp)
            // A missing more-count is published as 0, so observers never receive null here.
            menuMoreCountLiveData.n(resp.menuMoreCount ?: 0)
        }
    }

    fun loadMenuMore() {
        scope.launch {
            try {
                interactor.fetchMenuMore()
            } catch (ex: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Both loads start independent coroutines, so their order of completion is not fixed.
     */
    fun reloadAndMore() {
        loadMenu()
        loadMenuMore()
    }

    fun loadWallet() {
        // The confirmed flag is set only after loadSettings returns, so a failed load leaves it
        // unset and a later call loads the settings again.
        if (!userDetailStorageLegacy.isConfirmed) {
            scope.launch {
                settingsRepository.loadSettings()
                userDetailStorageLegacy.setConfirmed(true)
            }
        }
    }

    fun loadTransfers() {
        scope.launch {
            walletRepository.refreshWallet()
        }
    }

    fun loadPromos() {
        scope.launch {
            try {
                promoRepository.loadPromos()
            } catch (ex: Exception) {
                loggingManager.handle(ex)
            }
        }
    }

    /**
     * Runs on every refreshFlow emission; the menu part replaces any load still in flight.
     */
    fun refreshSession() {
        loadPromos()
        loadMenu()
    }

    fun updateBnpl() {
        scope.launch {
            try {
                bnplRepository.refreshLimit()
                // The status is refreshed only if the limit refresh succeeded; an error from
                // either is dropped.
                bnplRepository.refreshStatus()
            } catch (ex: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun sendReports() {
        scope.launch {
            try {
                reportRepository.sendReports()
            } catch (ex: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun subscribePushTopics() {
        if (settingsStorageLegacy.isPushEnabled) {
            // The token arrives asynchronously; an unsuccessful task or an exception inside the
            // callback is dropped without retry.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            val token = task.result
                            if (token != null && token != settingsStorageLegacy.email) {
                                registerPushToken(token)
                            } else if (token == settingsStorageLegacy.email) {
                                contactlessPayment.syncPushToken()
                            }
                        } catch (ex: Exception) {
                            // Do nothing
                        }
                    }
                }
        }
    }

    fun getMenuCountFlow(): EventLiveData<AccountInfo> {
        return menuCountFlow
    }

    fun loadAccountInfo(accountBalanceRequestBody: String) {
        scope.launch {
            val model = barcodeQrRepository.getAccountInfo(accountBalanceRequestBody)
            menuCountFlow.n(model)
        }
    }

    /**
     * Only these five event types reload the menu; any other value, including null, is ignored.
     */
    fun onEventReceived(event: Any?) {
        when(event) {
            is BalanceChangedEvent,
            is TransferCompletedEvent,
            is PaymentCompletedEvent,
            is CardsChangedEvent,
            is ProfileChangedEvent -> {
                loadMenu()
            }
        }
    }

    fun updatePersonalDataFlag() {
        val hasPersonalData = userDetailStorageLegacy.isVerified && settingsStorageLegacy.isPinEnabled
        // Returns early when the recomputed flag matches, so observers are not notified again with
        // the same value.
        if (hasPersonalDataLiveData.f() == hasPersonalData) return

        hasPersonalDataLiveData.n(hasPersonalData)
    }

    fun isFeatureEnabled(): Boolean {
        return featureFlagsChecker.isFeatureEnabled()
    }

    fun getMenuCountLiveData(): dhf<MenuInfo> {
        return menuCountLiveData
    }

    fun getMenuMoreCountLiveData(): dhf<Int> {
        return menuMoreCountLiveData
    }

    fun getTransferFlow(): EventLiveData<Boolean> {
        return transferFlow
    }

    fun getPushFlow(): EventLiveData<Boolean> {
        return pushFlow
    }

    fun getWidgetsFlow(): EventLiveData<Boolean> {
        return widgetsFlow
    }

    fun getBnplFlow(): EventLiveData<Any?> {
        return bnplFlow
    }

    fun getPromoFlow(): EventLiveData<Boolean> {
        return promoFlow
    }

    fun getLoadingLiveData(): dhf<Boolean> {
        return isLoadingLiveData
    }

    fun getPromoFlow2(): EventLiveData<Boolean> {
        return promoFlow2
    }

    fun getClipboardFlow(): EventLiveData<Boolean> {
        return locationAvailableFlow
    }

    fun getClipboardStateFlow(): EventLiveData<Boolean> {
        return clipboardFlow
    }

    fun getClipboardState(): StateFlow<String> {
        return clipboardState
    }

    fun showTransferSection() {
        sectionLiveData.q(SupportSection.TRANSFER)
    }

    fun showPromoFlag() {
        promoFlow.n(true)
    }

    fun showMoreSection() {
        sectionLiveData.q(SupportSection.MORE)
    }

    fun setClipboardValue(clipValue: String) {
        clipboardValue.value = clipValue

        // Setting a clipboard value also switches the section to TRANSFER.
        sectionLiveData.q(SupportSection.TRANSFER)
    }

}
