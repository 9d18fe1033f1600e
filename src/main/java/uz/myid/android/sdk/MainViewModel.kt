/*
 * Screen-level view model that, on construction, starts a batch of background loads: push token
 * registration, promos, user profile, wallet rates, BNPL data, a feature-flag fetch and reports.
 * It then reloads promos and menu counts each time the main repository's refresh flow emits.
 * Results reach the UI through LiveData holders and SingleLiveEvent one-shot events, and the
 * clipboard text is kept in a StateFlow. Coroutines run in the inherited scope. The menu load
 * keeps its Job so that a newer request cancels an older one. Section changes use value rather
 * than postValue, so their callers must be on the main thread.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WalletRepository

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.reactive.awaitFirstOrNull
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.tasks.await

/**
 * The clipboard controller arrives as a plain constructor parameter and is stored in a private
 * field below. The app state is read only once, during construction.
 */
class MainViewModel(

    /* Repositories */
    private val mainRepository: MainRepository,
    private val authRepository: AuthRepository,
    private val walletRepository: WalletRepository,
    private val promoRepository: Options3,
    private val barcodeQrRepository: BarcodeQrRepository,
    private val settingsRepository: SettingsRepository,

    private val interactor: SuspendActions,
    private val loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorage,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    clipboardDataController: ScanSession,

    private val contactlessPayment: ContactlessPaymentManager,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val bnplRepository: CheckoutService,
    private val reportRepository: ReportRepository,
    private val widgetsRepository: AsyncTask2,
    private val cardsRepository: CardsRepository,
    appState: AppState,
    override val systemInteractor: SystemInteractor

) : BaseViewModel(loggingManager) {

    /**
     * Holds the latest counts from getEventsCount, and only loadMenu writes it.
     */
    val menuCountLiveData = MutableLiveData<ConfirmResponse>()
    val menuCountFlow = SingleLiveEvent<BarcodeQrResult>()
    /**
     * Holds the more-count from the same response as the field above, with null turned into 0.
     */
    val menuMoreCountLiveData = MutableLiveData<Int>()
    val promoFlow = SingleLiveEvent<Boolean>()
    val sectionLiveData = MutableLiveData<SupportSection>()
    /**
     * Starts as null, so the first call to setLocationAvailable always differs from it and gets
     * posted.
     */
    private val locationAvailableLiveData = MutableLiveData<Boolean?>()
    private val locationLiveData = MutableLiveData<Coordinates>()
    /**
     * Fires only on a change to true, never on a change to false.
     */
    private val locationAvailableFlow = SingleLiveEvent<Boolean>()
    val transferFlow = SingleLiveEvent<Boolean>()
    private val clipboardStateFlow = SingleLiveEvent<Boolean>()

    /**
     * setClipboardValue writes the current clipboard text, and clearClipboardValue resets it to
     * empty.
     */
    private val clipboardValue: MutableStateFlow<String> = MutableStateFlow("")
    private val clipboardState: StateFlow<String> = clipboardValue.asStateFlow()

    /**
     * Carries the wallet card id from loadCurrentUser, or null when that lookup threw.
     */
    val bnplFlow = SingleLiveEvent<Long?>()
    val promoFlow2 = SingleLiveEvent<Boolean>()
    /**
     * Starts as false, and clearLoading puts it back to false.
     */
    private val isLoadingLiveData = MutableLiveData(false)
    val pushFlow = SingleLiveEvent<Boolean>()
    val widgetsFlow = SingleLiveEvent<Boolean>()
    /**
     * True only when isIdentified is exactly true and a non-empty crypted PIN hash is stored. It
     * is set here and by updatePersonalDataFlag.
     */
    private val hasPersonalDataLiveData = MutableLiveData<Boolean>()

    private val appThemeName: String = if (appState.isDarkMode) "dark" else "light"

    private val appLanguage: String = userDetailStorageLegacy.language

    /**
     * Rebuilt from the stored phone number on each read, so it always follows the latest stored
     * value.
     */
    val userAddress: LanguageInfo
        get() = LanguageInfo.of(settingsStorageLegacy.phoneNumber)

    /**
     * Kept so that loadMenu can cancel an unfinished load before it starts a new one.
     */
    private var loadJob: Job? = null

    /** TRANSFER when the screen was opened for transfers only: back then returns to the transfer section. */
    var entryMode: EntryMode = EntryMode.DEFAULT

    private val clipboardDataController = clipboardDataController

    /**
     * These calls only launch coroutines or register a listener, so construction does not wait on
     * network work. Their completions can arrive in any order.
     */
    init {
        subscribePushTopics()
        loadPromos()
        loadWallet()
        loadTransfers()
        updateBnpl()
        checkLocationAvailability()

        // Comparing with true makes a null identification flag count as not identified.
        val hasPersonalData = (userDetailStorageLegacy.isIdentified == true) && !settingsStorageLegacy.cryptedPinHash.isNullOrEmpty()
        hasPersonalDataLiveData.postValue(hasPersonalData)

        // Reload promos and menu on every emission of the main repository
        mainRepository.refreshFlow()
            .onEach { refreshSession() }
            .launchIn(scope)

        sendReports()
    }

    fun clearLoading() {
        isLoadingLiveData.postValue(false)
    }

    /**
     * Registers the push token with the server, then saves it locally and checks the selected
     * contactless card.
     */
    fun registerPushToken(token: String) {
        scope.launch {
            try {
                authRepository.registerFcmToken(token, settingsStorageLegacy.deviceId, settingsStorageLegacy.phoneNumber)
                    .awaitFirstOrNull()

                // The token is saved only after the server call returns without throwing. After a
                // failure the old stored token stays, so subscribePushTopics will register again
                // later.
                settingsStorageLegacy
                    .fcmToken = token

                contactlessPayment.checkSelectedCard()

            } catch (ex: Exception) {
                loggingManager.logException(ex)
            }
        }
    }

    fun loadCurrentUser() {
        scope.launch {
            // Gives a pair of success and card id. For example, if getWalletCard throws, success
            // is false and null is posted.
            val (success, data) = runCatching { cardsRepository.getWalletCard().await().id }
                .let { it.isSuccess to it.getOrNull() }
            if (success) {
                bnplFlow.postValue(data)
            } else {
                bnplFlow.postValue(null)
            }
        }
    }

    fun loadWidgets() {
        scope.launch {
            // Identified users skip the repository call and always get true.
            if ((userDetailStorageLegacy.isIdentified == true)) {
                pushFlow.postValue(true)
                return@launch
            }
            val wLoad = widgetsRepository.execute() as Boolean
            pushFlow.postValue(wLoad)
        }
    }

    fun checkWidgetsCount() {
        scope.launch {
            val count = cardsRepository.getActiveCardsCount().awaitFirst()
            // Posts true when at least one card is active; a count of 0 posts false.
            widgetsFlow.postValue(count > 0)
        }
    }

    fun isLoggedIn(): Boolean {
        return settingsStorageLegacy.userRegistered
    }

    fun clearClipboardValue() {
        clipboardValue.value = ""
    }

    fun clearClipboardData() {
        // The watcher's start() drops the offered clip and remembers it, so it is not offered again.
        clipboardDataController.start()
    }

    fun showSection(section: SupportSection) {
        // The first section wins here, and later calls are ignored. pickSection and the other
        // setters replace the section without this check.
        if (sectionLiveData.value != null) return
        sectionLiveData.value = section
    }

    fun pickSection(pickedSection: SupportSection) {
        sectionLiveData.value = pickedSection
    }

    fun setLocationAvailable(isAvailableGetLocation: Boolean) {
        // Only changes are posted. For example, false then true posts both values and fires the
        // one-shot event once, while true then true posts once.
        if (isAvailableGetLocation != locationAvailableLiveData.value) {
            locationAvailableLiveData.postValue(isAvailableGetLocation)

            if (isAvailableGetLocation) {
                locationAvailableFlow.postValue(true)
            }
        }
    }

    fun setLocation(latitude: Double, longitude: Double) {
        locationLiveData.postValue(Coordinates(latitude, longitude))
    }

    fun checkLocationAvailability() {
        scope.launch {
            try {
                // A failed or thrown task leaves the loading state as it was.
                val flag = featureFlagsChecker.fetchTask.await()
                isLoadingLiveData.postValue(flag)
            } catch (ex: Throwable) {
                // Failures are ignored
            }
        }
    }

    fun loadMenu() {
        // Cancelling first means only the latest call posts counts. An event-driven reload that
        // arrives during a refreshSession load replaces that load.
        loadJob?.cancel()
        loadJob = scope.launch {
            val resp = try {
                cardsRepository.getEventsCount().await()
                    .let { ConfirmResponse(it.unreadCount, it.menuMoreCount) }
            } catch (ex: Exception) {
                // On error nothing is posted, so observers keep the previous counts.
                handleError(ex)
                return@launch
            }
            menuCountLiveData.postValue(resp)
            menuMoreCountLiveData.postValue(resp.menuMoreCount ?: 0)
        }
    }

    fun loadMenuMore() {
        scope.launch {
            try {
                interactor.start()
            } catch (ex: Exception) {
                // Failures are ignored
            }
        }
    }

    /**
     * Both loads are launched without waiting, so they run at the same time.
     */
    fun reloadAndMore() {
        loadMenu()
        loadMenuMore()
    }

    fun loadWallet() {
        // The flag is set only after the profile fetch succeeds. A failure leaves it false, so the
        // next call fetches again. Two calls made before the first fetch finishes will both fetch.
        if (!userDetailStorageLegacy.isUserProfileLoaded) {
            scope.launch {
                settingsRepository.getUserProfileInfo().await()
                userDetailStorageLegacy.isUserProfileLoaded = true
            }
        }
    }

    fun loadTransfers() {
        scope.launch {
            walletRepository.updateWalletRates().await()
        }
    }

    fun loadPromos() {
        scope.launch {
            try {
                promoRepository.loadPromos()
            } catch (ex: Exception) {
                loggingManager.logException(ex)
            }
        }
    }

    /**
     * Reached from the refresh flow in init, from reloadData and from refreshOnRestart.
     */
    fun refreshSession() {
        loadPromos()
        loadMenu()
    }

    fun updateBnpl() {
        scope.launch {
            try {
                bnplRepository.refresh()
                bnplRepository.fetchDetails()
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
        // Unregistered users get no token request at all.
        if (settingsStorageLegacy.userRegistered) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            val token = task.result
                            // A new token is registered, and registration also checks the card. A
                            // token equal to the stored one only triggers the card check. A null
                            // token does nothing unless the stored token is also null.
                            if (token != null && token != settingsStorageLegacy.fcmToken) {
                                registerPushToken(token)
                            } else if (token == settingsStorageLegacy.fcmToken) {
                                contactlessPayment.checkSelectedCard()
                            }
                        } catch (ex: Exception) {
                            // Do nothing
                        }
                    }
                }
        }
    }

    fun loadAccountInfo(accountBalanceRequestBody: String) {
        scope.launch {
            val model = barcodeQrRepository.loadBarcodeQr(accountBalanceRequestBody)
            menuCountFlow.postValue(model)
        }
    }

    fun onEventReceived(event: Any?) {
        // Other events, including null, are ignored.
        when(event) {
            UpdateEvent.Balance,
            UpdateEvent.Transfer,
            UpdateEvent.Payment,
            UpdateEvent.Cards,
            UpdateEvent.Profile -> {
                loadMenu()
            }
        }
    }

    fun updatePersonalDataFlag() {
        val hasPersonalData = (userDetailStorageLegacy.isIdentified == true) && !settingsStorageLegacy.cryptedPinHash.isNullOrEmpty()
        // A value that has not changed is not posted again, so observers see no repeat emission.
        if (hasPersonalDataLiveData.value == hasPersonalData) return

        hasPersonalDataLiveData.postValue(hasPersonalData)
    }

    /**
     * Asked of the checker on each access, so it is never cached here.
     */
    val isFeatureEnabled: Boolean
        get() = featureFlagsChecker.isMiniAppsBadgeEnabled()

    val loadingLiveData: MutableLiveData<Boolean>
        get() = isLoadingLiveData

    val clipboardFlow: SingleLiveEvent<Boolean>
        get() = locationAvailableFlow

    fun getClipboardStateFlow(): SingleLiveEvent<Boolean> {
        return clipboardStateFlow
    }

    fun getClipboardState(): StateFlow<String> {
        return clipboardState
    }

    fun showTransferSection() {
        sectionLiveData.value = SupportSection.TRANSFER
    }

    fun showPromoFlag() {
        promoFlow.postValue(true)
    }

    fun showMoreSection() {
        sectionLiveData.value = SupportSection.MORE
    }

    fun setClipboardValue(clipValue: String) {
        // Setting the clipboard text also switches to the transfer section without checking the
        // first-wins rule in showSection. A main-thread caller is required.
        clipboardValue.value = clipValue

        sectionLiveData.value = SupportSection.TRANSFER
    }

    fun loadBnpl() {
        // Same as updateBnpl: refresh runs first, then fetchDetails, and failures of either are
        // dropped.
        updateBnpl()
    }

    /** A tag's content is a payment link: it is resolved like a scanned code and routed. */
    fun onNfcTagRead(tagContent: CharSequence) {
        loadAccountInfo(tagContent.toString())
    }

    /** The drawer closed: its counts are loaded again. */
    fun onMenuClosed() {
        loadMenu()
    }

    /** The overlay's retry: the startup flag is checked again and the data reloaded. */
    fun reloadData() {
        // The flag check and the session refresh are launched independently, and neither waits for
        // the other.
        checkLocationAvailability()
        refreshSession()
    }

    fun shouldRequestNotificationPermission(): Boolean {
        return settingsStorageLegacy.askNotificationPermissionAvailable
    }

    fun refreshOnRestart() {
        refreshSession()
    }

    fun onScreenStarted() {
        // Catches changes to identification or PIN made while the screen was not visible.
        updatePersonalDataFlag()
    }

    fun onWindowFocused() {
        checkWidgetsCount()
    }

    fun refreshUserData() {
        // Updates the personal-data flag right away and then reloads the menu counts, cancelling
        // any menu load still in flight.
        updatePersonalDataFlag()
        loadMenu()
    }
}
