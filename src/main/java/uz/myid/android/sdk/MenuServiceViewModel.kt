/*
 * Holds the menu screen's state in a single StateFlow, exposed as menuState, and sends one-time
 * events such as deeplinks and dialogs through a SharedFlow. The init block sets the filters
 * feature flag first, then starts collectors for user flags, regions and the requested category.
 * Each emission of getClient() re-syncs the menu and favorites. Clicks on an item go through
 * emitEventFor, which runs its checks in a fixed order before it opens a deeplink.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.SavedStateHandle
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore

class MenuServiceViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    override val menuV2Repository: MenuV2Repository,
    override val assetManager: AssetManager2,
    private val appEventAnalytics: AppEventAnalytics,
    private val eventAnalytics: AnalyticsTracker,
    private val menuServiceRepository: FeedbackApi,
    private val favoriteMenuV2Repository: ConfirmApi2,
    private val userDetailDataStore: UserDetailDataStore,
    featureFlagsChecker: FeatureFlagsChecker,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseMenuViewModel(heldRequestOtpVerification) {

    /**
     * Null means no category was requested, and selectCategory then returns without launching
     * anything.
     */
    private val categoryId: String? = savedStateHandle["categoryId"]

    private val uiState = MutableStateFlow(ScreenState6())
    override val menuState: MutableStateFlow<ScreenState6> get() = uiState

    /**
     * No replay buffer: an event emitted while nothing is collecting eventsFlow is dropped, not
     * queued.
     */
    private val events = MutableSharedFlow<MenuServiceEvent>()
    val eventsFlow = events.asSharedFlow()

    init {
        val useFiltersNewUser = featureFlagsChecker.isFiltersNewUserEnabled()
        uiState.update { old ->
            old.copy(useFiltersNewUser = useFiltersNewUser)
        }
        selectCategory()
        observeUserFlags()
        syncMenu()
        refresh()
        loadMenuServices()
        observeRegions()
        // This collection lasts as long as viewModelScope, so every emission from the client flow
        // triggers a menu sync and a favorites sync.
        menuServiceRepository.getClient()
            .onEach { syncMenu(); syncFavorites() }
            .launchIn(viewModelScope)
    }

    private fun observeUserFlags() {
        // combine waits until both flows have emitted once, and a null isIdentified is stored as
        // not identified.
        userDetailDataStore.isIdentified
                .combine(userDetailDataStore.isFraud) { isIdentified, isFraud ->
                    uiState.update {
                        it.copy(
                            isIdentified = isIdentified ?: false,
                            isAntiFraudRestricted = isFraud
                        )
                    }
                }
            .distinctUntilChanged()
            .launchIn(viewModelScope)
    }

    private fun syncFavorites() {
        viewModelScope.launch {
            // runCatching absorbs any failure, so a failed sync leaves the state unchanged and
            // does not cancel the scope.
            runCatching { favoriteMenuV2Repository.syncFavorites() }
        }
    }

    fun observeRegions() {
        // Each emitted list replaces regionOptions completely, with every entity mapped through
        // RegionMappers.
        menuServiceRepository.getPreferences()
            .map { items ->
                items.map { entity ->
                    RegionMappers.fromMenuRegionEntity(entity)
                }.toPersistentList()
            }
            .onEach { items -> uiState.update { it.copy(regionOptions = items) } }
            .launchIn(viewModelScope)
    }

    fun onMenuClick(item: MiniAppItemUiState) {
        viewModelScope.launch {
            menuServiceRepository.fetchCards(item.id)
            sendAnalytics(item.analyticsVariable)
        }
        // Runs synchronously, so routing does not wait for fetchCards or the analytics call in the
        // coroutine above.
        emitEventFor(item)
    }

    fun toggleFavorite(item: RegionOption) {
        setLoading(false)
        viewModelScope.launch {
            menuServiceRepository.fetchTransactions(item.id)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        uiState.update { it.copy(isLoading = isLoading) }
    }

    /**
     * Checks run in order: maintenance, then anti-fraud, then identification. For example, an item
     * that is under maintenance and also anti-fraud checked, opened by a restricted user, only
     * shows the maintenance dialog. The flags are read from the current state snapshot, so values
     * that have not loaded yet count as their defaults.
     */
    fun emitEventFor(item: MiniAppItemUiState) {
        val requiresAuth = item.identificationRequired && !uiState.value.isIdentified

        val antiFraudBlocked = item.isAntiFraudCheck && uiState.value.isAntiFraudRestricted
        val underMaintenance = item.isMaintenance

        if (underMaintenance) {
            uiState.update { it.copy(showMaintenanceDialog = true) }
            return
        }
        if (antiFraudBlocked) {
            viewModelScope.launch { events.emit(MenuServiceEvent.AntiFraudCheck) }
            return
        }
        if (requiresAuth) {
            viewModelScope.launch { events.emit(MenuServiceEvent.IdentificationRequired(item.titleOneLine)) }
            return
        }
        // Reached only when no check blocked the item. The ItemOpened analytics event is logged
        // before the deeplink event is emitted.
        viewModelScope.launch {
            sendEvent(MenuAnalytics.ItemOpened(item.id))
            events.emit(MenuServiceEvent.OpenDeeplink(item.deeplink))
        }
    }

    fun onClearFilter() {
        viewModelScope.launch {
            // The property is set before ClearFilter is emitted, inside the same coroutine.
            eventAnalytics.setBooleanProperty(MenuAnalytics.Property.FILTER_CLEARED.key, true)
            events.emit(MenuServiceEvent.ClearFilter)
        }
    }

    fun selectCategory() {
        val catId = categoryId ?: return
        // first suspends until the categories contain catId. If they never do, the coroutine waits
        // until the scope is cancelled. The index found is never -1, because the list is known to
        // contain the id.
        viewModelScope.launch {
            // Waits until the category list in the state contains the requested category
            val menuItems = uiState.map { it.categories }
                .first { it.any { item -> item.id == catId } }
            val selectedIndex = menuItems.indexOfFirst { it.id == catId }
            uiState.update { it.copy(selectedCategoryIndex = selectedIndex) }
        }
    }

    fun sendAnalytics(analyticsVariable: String?) {
        // A null or empty variable logs nothing.
        if (analyticsVariable.isNullOrEmpty()) return
        appEventAnalytics.logEvent(analyticsVariable)
    }

    companion object

    fun loadMenuServices() {
        viewModelScope.launch {
            menuServiceRepository.logout()
        }
    }
}
