/*
 * Holds the navigation root's UI state (selected section, event counts, promo signals, theme and
 * Bluetooth state) as LiveData for the screens to observe. Creating the view model starts several
 * background loads in viewModelScope: wear promo count, promo list, the user profile on first use,
 * and promo data. Their results arrive later and only while the view model lives. Event counts are
 * refreshed through reloadEventsCount, which is called for incoming app events, from refreshNearby
 * and from refreshAll, and which cancels the previous count request before starting another.
 * One-shot signals use SingleLiveEvent and lasting state uses MutableLiveData, and most decisions
 * read the global Preferences object.
 */
package uz.click.evo.ui.navigator

import androidx.lifecycle.viewModelScope

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import uz.myid.android.sdk.SupportSection as Section
import uz.click.evo.core.base.BaseViewModel
import events.CardsUpdatedEvent
import events.NotificationsReadEvent
import events.PaymentDoneEvent
import events.ProfileUpdatedEvent
import events.TransferDoneEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.ui.navigator.NavigationInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import location.GeoPoint
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.ui.EvoApplication
import uz.myid.android.sdk.AppState
import uz.myid.android.sdk.ShakeMode
import kotlinx.coroutines.rx2.await

class NavigationViewModel(
    private val promoRepository: PromoRepository,
    private val settingsRepository: SettingsRepository,
    private val interactor: NavigationInteractor,
    private val loggingManager: LoggingManager,
    private val appState: AppState
) : BaseViewModel(loggingManager) {

    var pendingFlag: Boolean? = false

    /**
     * Keeps the running events-count coroutine so a new reload can cancel it before it writes
     * older results.
     */
    private var eventsJob: Job? = null
    /**
     * Stays null when no BluetoothManager or adapter is available, and the Bluetooth helpers then
     * report false.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Computed once at construction, so later dark-mode changes do not alter the theme sent by
     * loadPromoData.
     */
    private val themeName: String = if (appState.isDarkMode) {
        "dark"
    } else {
        "light"
    }
    /**
     * Empty string when no region name is stored.
     */
    private val currentRegion = detectRegion()

    // Live data
    val selectedSection = MutableLiveData<Section>()
    /**
     * Only this class can replace it; reloadEventsCount writes each new response into it.
     */
    var eventsCount = MutableLiveData<EventsCountResponse>()
        private set
    val userLocation = MutableLiveData<GeoPoint>()
    val dialogShown = SingleLiveEvent<Boolean>()
    val wearPromoEvent = SingleLiveEvent<Unit>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val inAppReviewVisible = MutableLiveData<Boolean>()
    /**
     * Taken from each events-count response, with 0 when the response has no menuMoreCount.
     */
    var menuMoreCount = MutableLiveData<Int>()
        private set
    val hasNewEvents = SingleLiveEvent<Boolean>()
    val darkModeEnabled = MutableLiveData<Boolean>()
    val nearbyAvailable = SingleLiveEvent<Boolean>()

    val gpsEvent = SingleLiveEvent<Any>()
    private val promoData = SingleLiveEvent<Any?>()
    /**
     * Read-only view of promoData, which loadPickedPromo sets to the entity or to null when the
     * interactor marks it invalid.
     */
    val pickedPromo: SingleLiveEvent<Any?> get() = promoData
    val promoEvent = SingleLiveEvent<Any?>()
    val nearbyPromptEvent = SingleLiveEvent<Any?>()
    val themeGoldLive = MutableLiveData<Boolean>()

    // The older pager screens (NavigationVPFragment, BaseNavigationalFragment's screens)
    val currentFragment = MutableLiveData<ScreenFragmentType>(ScreenFragmentType.MAIN_FRAGMENT)
    val requestToCloseNavigation = SingleLiveEvent<Unit>()
    val updateViewPagerScreen = SingleLiveEvent<ScreenFragmentType?>()

    // The old main page (EvoFragment): the requests between it and the root, and the state it
    // hands on (news, first-run tips, whether it shows no cards)
    val balanceVisibilityUpdated = SingleLiveEvent<Unit>()
    val requestToOpenNavigation = SingleLiveEvent<Unit>()
    val requestToOpenNews = SingleLiveEvent<Unit>()
    val requestToStartView = SingleLiveEvent<Unit>()
    val updateCountsMainScreen = SingleLiveEvent<Unit>()
    val openNewsEvent = SingleLiveEvent<Unit>()
    val newsStateWithAnim = SingleLiveEvent<Unit>()
    val hasNewNews = MutableLiveData<Boolean>()
    val unreadNewsCount = MutableLiveData<String>()
    val tipShown = MutableLiveData<Boolean>()
    val cardsEmpty = MutableLiveData<Boolean>()

    fun openNews() = openNewsEvent.call()
    fun changeNewsStateWithAnim() = newsStateWithAnim.call()
    fun changeNewsState(hasNew: Boolean) { hasNewNews.value = hasNew }
    fun changeunreadNewsCountState(count: String) { unreadNewsCount.value = count }
    fun setTipShown(shown: Boolean) { tipShown.value = shown }
    fun emptyCard(empty: Boolean) { cardsEmpty.value = empty }

    /**
     * The loads all launch concurrently and finish later, while themeGoldLive is set synchronously
     * so observers get a value at once.
     */
    init {
        checkWearPromo()
        loadPromoAvailability()
        loadUserProfile()
        themeGoldLive.value = Preferences.UserDetail.isPremium && Preferences.themeUIGold

        // A null context or missing service leaves bluetoothAdapter null instead of throwing,
        // because the cast is to a nullable type.
        val manager = EvoApplication.context()
            ?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        manager?.adapter?.let { bluetoothAdapter = it }

        loadPromoData()
    }

    private fun loadPromoData() {
        viewModelScope.launch {
            interactor.fetchPromoData(
                theme = themeName,
                regionTag = currentRegion
            )
        }
    }

    /**
     * The preference flag limits the fetch to once; it is set only after await returns, so a
     * failing request leaves it false and a later call tries again.
     */
    private fun loadUserProfile() {
        if (!Preferences.UserDetail.isUserProfileLoaded) {
            viewModelScope.launch {
                settingsRepository.getUserProfileInfo().await()
                Preferences.UserDetail.isUserProfileLoaded = true
            }
        }
    }

    fun checkWearPromo() {
        viewModelScope.launch {
            try {
                val eventRemainder = interactor.fetchWearPromoCount()

                // Example: a remainder of 4, with notInterestedWear false and userRegistered true,
                // fires wearPromoEvent, while a remainder of 3 or either preference blocking fires
                // nothing. Failures are printed and swallowed.
                if (eventRemainder > 3 &&
                    !Preferences.notInterestedWear &&
                    Preferences.userRegistered
                ) {
                    wearPromoEvent.call()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setDarkModeEnabled(enabled: Boolean) {
        // Only a real change updates the value, and refreshEvent fires only on switching to
        // enabled; repeating a value or turning it off emits nothing.
        if (enabled != darkModeEnabled.value) {
            darkModeEnabled.value = enabled

            if (enabled) refreshEvent.call()
        }
    }

    fun updateThemeGold() {
        // Premium status is read but does not restrict the gold theme here
        val newGold = ((Preferences.UserDetail.isPremium || true) &&
                Preferences.themeUIGold)
        // Returning early avoids notifying observers when the value would not change.
        if (themeGoldLive.value == newGold) return
        themeGoldLive.value = newGold
    }

    /**
     * Returns false with no adapter; otherwise returns what the adapter reports.
     */
    fun enableBluetooth(): Boolean = bluetoothAdapter?.enable() ?: false

    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled ?: false

    fun getShakeAction(): ShakeMode? =
        ShakeMode.from(Preferences.currentShakeAction)

    fun setSelectedSection(section: Section) {
        selectedSection.postValue(section)
    }

    /**
     * Other event types are ignored; each of the listed five triggers the same counts reload.
     */
    fun handleEventReceived(any: Any) {
        when (any) {
            is CardsUpdatedEvent,
            is PaymentDoneEvent,
            is TransferDoneEvent,
            is NotificationsReadEvent,
            is ProfileUpdatedEvent -> reloadEventsCount()
        }
    }

    fun refreshNearby() {
        reloadEventsCount()
        nearbyAvailable.value = Preferences.isNearbyAvailable
    }

    fun loadNewEventsFlag() {
        viewModelScope.launch {
            val count = interactor.fetchNewEventsCount()
            // Any count above zero sets the flag true, and zero sets it false.
            hasNewEvents.value = count > 0
        }
    }

    fun showReviewDialog() {
        dialogShown.value = true
    }

    fun selectSection(pickedSection: Section) {
        // The comparison uses the current value, but postValue applies later on the main thread,
        // so two quick calls with the same section can both post.
        if (selectedSection.value == pickedSection) return
        this.selectedSection.postValue(pickedSection)
    }

    fun selectTransfer() {
        // Unlike selectSection, this posts even when TRANSFER is already selected.
        this.selectedSection.postValue(Section.TRANSFER)
    }

    fun loadPickedPromo() {
        viewModelScope.launch {
            // The interactor's result is destructured into a validity flag and the promo entity.
            val (isValid, promoEntity) = interactor.fetchPickedPromo()

            if (isValid) promoData.value = promoEntity
            else promoData.value = null
        }

    }


    fun refreshAll() {
        loadPromoAvailability()
        reloadEventsCount()
    }

    fun setUserLocation(latitude: Double, longitude: Double) {
        userLocation.value = GeoPoint(latitude, longitude)
    }

    fun reloadEventsCount() {
        // Cancelling first keeps a slower earlier request from overwriting newer counts. A failed
        // request is reported and leaves the previous counts in place.
        eventsJob?.cancel()
        eventsJob = viewModelScope.launch {
            val response = try {
                interactor.fetchEventsCount()
            } catch (e: Exception) {
                reportException(e)
                return@launch
            }

            eventsCount.value = response
            menuMoreCount.value = response.menuMoreCount ?: 0
        }

    }

    fun checkInAppReview() {
        if (Preferences.inAppReviewPromoAvailable) {
            // Example: with the review promo available and successCount at 3 the flag becomes
            // true; at 2 nothing is set, and nothing here sets it back to false.
            if (Preferences.successCount >= 3) {
                inAppReviewVisible.value = true
            }
        }
    }

    fun loadPromoAvailability() {
        viewModelScope.launch {
            try {
                // Errors are logged through loggingManager rather than left to escape the
                // coroutine.
                promoRepository.updatePromoListFromRemote().await()
            } catch (e: Exception) {
                loggingManager.logError(e)
            }
        }
    }

    private fun detectRegion(): String = Preferences.UserDetail.regionName ?: ""

    companion object
}
