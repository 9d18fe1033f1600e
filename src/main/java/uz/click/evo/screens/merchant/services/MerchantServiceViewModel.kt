/*
 * Backs a merchant-service picker screen. Navigation arguments from SavedStateHandle are read once
 * into a fixed ServiceFilter, which seeds a MutableStateFlow of MerchantServiceUiState. The init
 * block starts flows that keep categories, services, search results, menu services, widget items
 * and online flags in that state. Load calls into the repositories ignore their return values, so
 * the lists shown come from the observed repository flows. User actions are routed into one-shot
 * MerchantServiceAction events on a shared flow exposed by getEventsFlow, and two Job fields let a
 * newer search or category load cancel the older one.
 */
package uz.click.evo.screens.merchant.services

import androidx.lifecycle.viewModelScope

import uz.myid.android.sdk.AnalyticsTracker
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import assets.AssetManager
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.AppState
import config.WidgetItemPosition
import interactor.PaymentPhoneInteractor
import uz.myid.android.sdk.SystemInteractor
import items.AdvertisementItem
import items.CategoryItem
import items.CommunalItem
import uz.myid.android.sdk.ServiceItem
import items.toCategoryItem
import items.toCommunalItem
import items.toMenuServiceItem
import items.toServiceItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import theme.AppThemeConfiguration
import uistate.MerchantServiceUiState
import uistate.ServiceFilter
import uz.click.evo.data.local.entity.MyHomeData
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.WidgetAppSettingStorage
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import uz.click.evo.data.repository.MenuServiceRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.MerchantServiceSearchRepository
import uz.click.evo.data.repository.MerchantServicesRepository
import uz.click.evo.data.repository.ServiceRepository
import uz.click.evo.data.repository.SearchRepository

/**
 * The last four constructor parameters are not stored as properties: they are read only while the
 * property initializers and init block run.
 */
class MerchantServiceViewModel(
    private val paymentRepository: PaymentRepository,
    private val merchantServiceSearchRepository: MerchantServiceSearchRepository,
    private val merchantServicesRepository: MerchantServicesRepository,
    private val menuServiceRepository: MenuServiceRepository,
    private val serviceRepository: ServiceRepository,
    private val searchRepository: SearchRepository,
    private val widgetAppSettingStorage: WidgetAppSettingStorage,
    private val assetManager: AssetManager,
    private val paymentPhoneInteractor: PaymentPhoneInteractor,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    appThemeConfiguration: AppThemeConfiguration,
    appState: AppState,
    settingsStorage: SettingsStorage,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object

    /**
     * A non-null MY_HOME entry makes this a home screen: its id becomes homeId, and most
     * repository calls below pass homeId != null as their home flag.
     */
    private val myHomeData = savedStateHandle.get<MyHomeData>("MY_HOME")
    /**
     * Built once and never reassigned. Missing keys default to online true and false for every
     * other flag, while categoryId, accountId, widgetPosition and widgetService stay null. The
     * selected category can change later, but only through state.categoryId, not through this
     * filter.
     */
    private val serviceFilter = ServiceFilter(
        online = savedStateHandle["ONLINE"] ?: true,
        categoryId = savedStateHandle["CATEGORY_ID"],
        homeId = myHomeData?.id,
        accountId = savedStateHandle["ACCOUNT_ID"],
        favorite = savedStateHandle["FAVORITE"] ?: false,
        autoPaySchedule = savedStateHandle["AUTO_PAY_SCHEDULE"] ?: false,
        isWidget = savedStateHandle["WIDGET"] ?: false,
        isMain = savedStateHandle["IS_MAIN"] ?: false,
        widgetPosition = savedStateHandle["WIDGET_POSITION"],
        widgetService = savedStateHandle["WIDGET_SERVICE"],
        isFinished = savedStateHandle["IS_FINISHED"] ?: false,
    )

    /**
     * Mirrors the filter into the initial UI state: isCategory comes from homeId being present and
     * isNumberValid from IS_FINISHED. Later calls read categoryId from state.value, because
     * onCategorySelected and clearSearch change it there.
     */
    val state: MutableStateFlow<MerchantServiceUiState> = MutableStateFlow(
        MerchantServiceUiState(
            phoneNumber = settingsStorage.getPhoneNumber(),
            isOnline = serviceFilter.online,
            isFavorite = serviceFilter.favorite,
            categoryId = serviceFilter.categoryId,
            isAutoPay = serviceFilter.autoPaySchedule,
            isCategory = serviceFilter.homeId != null,
            isMain = serviceFilter.isMain,
            isWidget = serviceFilter.isWidget,
            isNumberValid = serviceFilter.isFinished,
        )
    )

    /**
     * Has no replay and no extra buffer, so an event emitted while no collector is subscribed is
     * dropped rather than kept for a later subscriber.
     */
    private val eventChannel = MutableSharedFlow<MerchantServiceAction>()
    private val eventsFlow: SharedFlow<MerchantServiceAction> = eventChannel.asSharedFlow()

    /**
     * Evaluated once at construction and, together with themeName, passed to both menu-service
     * repository calls.
     */
    val themeMode = if (appState.isDark()) "dark" else "light"
    val themeName: String = appThemeConfiguration.getThemeName()

    /**
     * Reads the current state on every access, so it reflects updates made after the initial
     * value.
     */
    val isNumberValid: Boolean
        get() = state.value.isNumberValid

    /**
     * Each field holds the most recent launch of its kind, so the next search or category request
     * can cancel it.
     */
    private var searchJob: Job? = null
    private var categoryJob: Job? = null

    /**
     * Observers start before any load is triggered. A widget position replays a stored service as
     * if it were clicked, categoryId triggers the category load, and home screens also load and
     * observe communal widget items.
     */
    init {
        loadFavoriteServices()
        refreshMenuServices()
        observeCategoryFilter()
        observeFlags()
        observeServices()
        observeMenuServices()
        // Normalises the stored phone number into phoneNumberValue using the same rules as later
        // calls.
        updatePhoneNumber(settingsStorage.getPhoneNumber())

        serviceFilter.widgetPosition?.let { loadWidgetService(it) }

        if (serviceFilter.categoryId != null) {
            loadServicesByCategory()
        }
        if (state.value.isCategory) {
            reloadCategoryServices()
            observeWidgetItems()
        }
    }

    /**
     * Takes only the first value of the chosen slot's stored flow. An unknown position, or a
     * stored item that is not a ServiceMerchant, emits nothing. Otherwise the item goes through
     * the normal click logic and Loaded is emitted afterwards.
     */
    private fun loadWidgetService(widgetPosition: String) {
        viewModelScope.launch {
            val item = when (WidgetItemPosition.fromValue(widgetPosition)) {
                WidgetItemPosition.ITEM_ONE -> widgetAppSettingStorage.getWidgetItemFirst().first()
                WidgetItemPosition.ITEM_TWO -> widgetAppSettingStorage.getWidgetItemTwo().first()
                WidgetItemPosition.ITEM_THREE -> widgetAppSettingStorage.getWidgetItemThree().first()
                WidgetItemPosition.ITEM_FOUR -> widgetAppSettingStorage.getWidgetItemFour().first()
                else -> null
            }
            if (item is ServiceMerchant) {
                // Builds the item with an empty texts array, unlike the lists in
                // collectWithTransform, which get the texts from assetManager.
                onServiceClicked(item.toServiceItem(emptyArray(), !serviceFilter.online))
                emitEvent(MerchantServiceAction.Loaded)
            }
        }
    }

    private fun emitOfflineService(serviceItem: ServiceItem){
        emitEvent(
            MerchantServiceAction.Offline(
                serviceItem.service.id,
                serviceItem.service.image,
            )
        )
    }

    /**
     * Favorite mode takes priority over category mode, and both take priority over the plain
     * Service event. In category mode a null homeId makes the return exit without emitting,
     * although isCategory is seeded from homeId being non-null.
     */
    private fun emitServiceAction(serviceItem: ServiceItem) {
        val action = if (state.value.isFavorite) {
            MerchantServiceAction.Favorite(serviceItem.service)
        } else if (state.value.isCategory) {
            MerchantServiceAction.Category(
                id = serviceFilter.homeId ?: return,
                serviceId = serviceItem.service.id,
                image = serviceItem.service.image,
                version = serviceItem.service.version,
                apiVersion = serviceItem.service.apiVersion,
            )
        } else {
            MerchantServiceAction.Service(
                serviceItem.service,
                serviceFilter.accountId,
            )
        }
        emitEvent(action)
    }

    /**
     * Launches a coroutine per event so that non-suspending callers can emit.
     */
    private fun emitEvent(action: MerchantServiceAction){
        viewModelScope.launch {
            eventChannel.emit(action)
        }
    }

    // Stores the chosen service in the widget slot passed to the screen
    private fun saveWidgetItem(service: ServiceMerchant) {
        // Selects the slot from widgetService, not widgetPosition. WidgetItemSaved is emitted only
        // after the matching setter returns; a value matching none of the four slots throws
        // instead.
        viewModelScope.launch {
            when (WidgetItemPosition.fromValue(serviceFilter.widgetService)) {
                WidgetItemPosition.ITEM_ONE -> widgetAppSettingStorage.setFirstItem(service)
                WidgetItemPosition.ITEM_TWO -> widgetAppSettingStorage.setTwoItem(service)
                WidgetItemPosition.ITEM_THREE -> widgetAppSettingStorage.setThreeItem(service)
                WidgetItemPosition.ITEM_FOUR -> widgetAppSettingStorage.setFourItem(service)
                else -> throw IllegalArgumentException("")
            }
            eventChannel.emit(MerchantServiceAction.WidgetItemSaved)
        }
    }

    /**
     * Recomputes the whole category list whenever any of the three flows emits. Each element of
     * the flow returned by paymentRepository.isOnline is mapped with the current texts and
     * language.
     */
    private fun observeCategoryFilter() {
        combine(
            paymentRepository.isOnline(serviceFilter.homeId != null),
            assetManager.getCategoryTexts(),
            assetManager.getLanguage(),
        ) { categories, texts, language ->
            categories.map { it.toCategoryItem(texts, language) }.toImmutableList()
        }.onEach { categories ->
            state.update {
                it.copy(
                    categories = categories
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The two flags are collected independently, so the services and search online states can
     * differ.
     */
    private fun observeFlags() {
        observeFlag(merchantServicesRepository.isOnline()) { value ->
            state.update { it.copy(isServicesOnline = value) }
        }

        observeFlag(merchantServiceSearchRepository.isOnline()) { value ->
            state.update { it.copy(isSearchOnline = value) }
        }
    }

    /**
     * Runs the callback on every emitted value for as long as viewModelScope lives.
     */
    private fun observeFlag(flow: Flow<Boolean>, action: (Boolean) -> Unit) {
        flow
            .onEach { action(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Observation always runs, but refreshMenuServices only triggers a refresh on the main screen.
     */
    private fun observeMenuServices() {
        menuServiceRepository.getMenuServices(themeMode, themeName)
            .onEach { services ->
                val menuServices = services.map { item ->
                    item.toMenuServiceItem(!serviceFilter.online)
                }.toImmutableList()
                state.update {
                    it.copy(menuServices = menuServices)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Started only in home (category) mode from init.
     */
    private fun observeWidgetItems() {
        serviceRepository.observeWidgetItems().map { communals ->
            communals.map { it.toCommunalItem() }.toImmutableList()
        }.onEach { items ->
            state.update { it.copy(widgetItems = items) }
        }.launchIn(viewModelScope)
    }

    /**
     * Both lists pass through collectWithTransform, so the permission filter and the service texts
     * apply to the browse list and the search results alike.
     */
    private fun observeServices() {
        collectWithTransform(merchantServicesRepository.observeServices()) { updatedServices ->
            state.update { it.copy(services = updatedServices) }
        }
        collectWithTransform(merchantServiceSearchRepository.observeServices()) { updatedServicesBySearch ->
            state.update { it.copy(searchServices = updatedServicesBySearch) }
        }
    }


    /**
     * Reads the flags at each emission. Favorite mode keeps only items whose favoritePermission is
     * exactly true, so true, null and false keep one of three. Auto-pay mode keeps items with
     * either auto-pay flag, and both filters stack when both flags are set.
     */
    private fun filterByPermissions(list: List<ServiceMerchant>): List<ServiceMerchant> {
        var result = list
        if (state.value.isFavorite) result = result.filter { it.favoritePermission == true }
        if (state.value.isAutoPay) result =
            result.filter { it.autoPayScheduleAvailable || it.autoPayEventAvailable }
        return result
    }

    private fun collectWithTransform(
        flow: Flow<List<ServiceMerchant>>,
        action: (ImmutableList<ServiceItem>) -> Unit,
    ) {
        // combine re-emits when the service texts change too, rebuilding the items with the newest
        // texts.
        flow
            .combine(assetManager.getServiceTexts()) { list, texts ->
                list
                    .let { filterByPermissions(it) }
                    .map { it.toServiceItem(texts, !serviceFilter.online) }
            }
            .onEach { action(it.toImmutableList()) }
            .launchIn(viewModelScope)
    }

    /**
     * Position defaults to 1, which is what onServiceClicked uses. Empty search text skips
     * tracking, and runCatching swallows any failure so a click is never interrupted.
     */
    private fun trackSearchKeyword(position: Int = 1) {
        if (state.value.searchText.isEmpty()) {
            return
        }
        viewModelScope.launch {
            kotlin.runCatching {
                searchRepository.trackSearchKeyword(
                    state.value.searchText,
                    TrackSearchKeywordType.Billing,
                    position,
                )
            }
        }
    }


    /**
     * Debounces typing: every call cancels the pending job, and the query runs only after 300 ms
     * without a newer call. Clearing the text empties both the text and the search results and
     * cancels any pending query.
     */
    fun onSearchTextChanged(text: String) {
        if (text.isEmpty()) {
            state.update { it.copy(searchText = "") }
            state.update { it.copy(searchServices = emptyList<ServiceItem>().toImmutableList()) }
            searchJob?.cancel()
            return
        }
        state.update { it.copy(searchText = text) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(300)
            merchantServiceSearchRepository.searchBillingServices(
                categoryId = state.value.categoryId,
                isHome = serviceFilter.homeId != null,
                query = text,
                isOffline = !serviceFilter.online
            )
        }
        // Completion handlers also run on cancellation, so a superseded search still resets
        // isSearchLoading.
        searchJob?.invokeOnCompletion { _ ->
            state.update { it.copy(isSearchLoading = false) }
        }
    }

    /**
     * Uses the current searchText and categoryId, and replaces searchJob, so a later text change
     * cancels a page load in flight.
     */
    fun loadNextSearchPage() {
        searchJob = viewModelScope.launch {
            state.update { it.copy(isSearchLoading = true) }
            merchantServiceSearchRepository.loadNextPage(
                state.value.categoryId,
                serviceFilter.homeId != null,
                state.value.searchText,
            )
        }
        searchJob?.invokeOnCompletion { _ ->
            state.update { it.copy(isSearchLoading = false) }
        }
    }

    /**
     * Without a categoryId, return@launch exits before the repository call; the completion handler
     * still resets isRefreshing, so the flag briefly goes true and back to false.
     */
    fun refreshServices() {
        categoryJob?.cancel()
        categoryJob = viewModelScope.launch {
            state.update { it.copy(isRefreshing = true) }
            merchantServicesRepository.refreshServices(
                categoryId = state.value.categoryId ?: return@launch,
                isHome = serviceFilter.homeId != null
            )
        }
        categoryJob?.invokeOnCompletion { _ ->
            state.update { it.copy(isRefreshing = false) }
        }
    }

    /**
     * The spinner is shown only in online mode. Example: selecting category A and then B cancels
     * A's job. A's completion then sees categoryJob pointing at B's job and leaves isRefreshing
     * alone, so B's spinner stays until B finishes.
     */
    private fun loadServicesByCategory() {
        categoryJob?.cancel()
        categoryJob = viewModelScope.launch {
            state.update { it.copy(isRefreshing = serviceFilter.online) }
            merchantServicesRepository.loadServicesByCategory(
                categoryId = state.value.categoryId ?: return@launch,
                isHome = serviceFilter.homeId != null
            )
        }
        // Captures this launch's job for the identity check, since categoryJob may be reassigned
        // before completion.
        val job = categoryJob
        categoryJob?.invokeOnCompletion { _ ->
            if (categoryJob === job) {
                state.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /**
     * Failures are only printed; the favorites list itself is not read here.
     */
    private fun loadFavoriteServices() {
        viewModelScope.launch {
            kotlin.runCatching {
                paymentRepository.loadFavoriteServices(serviceFilter.homeId != null)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * Failures are swallowed silently; the loaded items reach the state through
     * observeWidgetItems.
     */
    private fun reloadCategoryServices() {
        viewModelScope.launch {
            kotlin.runCatching {
                serviceRepository.loadCommunals()
            }
        }
    }

    /**
     * Runs only on the main screen.
     */
    private fun refreshMenuServices() {
        if (!state.value.isMain) {
            return
        }
        viewModelScope.launch {
            kotlin.runCatching {
                menuServiceRepository.refreshMenuServices(themeMode, themeName)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun clearSearchText() {
        onSearchTextChanged("")
    }

    /**
     * When both auto-pay kinds are available, the event kind wins over the schedule. A service
     * with neither emits nothing.
     */
    private fun emitAutoPayAction(serviceItem: ServiceItem) {
        val action = when {
            serviceItem.service.autoPayEventAvailable -> {
                MerchantServiceAction.AutoPayEvent(serviceItem.service)
            }
            serviceItem.service.autoPayScheduleAvailable -> {
                MerchantServiceAction.AutoPaySchedule(serviceItem.service)
            }
            else -> null
        }
        action?.let(::emitEvent)
    }

    /**
     * A null URL emits nothing.
     */
    private fun emitWebViewAction(url: String?) {
        url?.let {
            viewModelScope.launch {
                eventChannel.emit(
                    MerchantServiceAction.WebView(it)
                )
            }
        }
    }

    /**
     * Used by the offline click path for QR-only services, always with true; onScanQrClicked
     * passes the negated online flag instead.
     */
    private fun emitShowQrAction(){
        emitEvent(
            MerchantServiceAction.ShowQr(true)
        )
    }

    /**
     * Passes the item's own id, not service.id.
     */
    private fun emitQrAction(serviceItem: ServiceItem) {
        emitEvent(MerchantServiceAction.Qr(serviceItem.id))
    }

    /**
     * These four setters only toggle dialog visibility flags; the UI passes false to dismiss a
     * dialog.
     */
    fun setBlockedDialogVisible(visible: Boolean) {
        state.update { it.copy(isBlockedDialogVisible = visible) }
    }

    fun setOfflineDialogVisible(visible: Boolean) {
        state.update { it.copy(isOfflineDialogVisible = visible) }
    }

    fun setUnavailableDialogVisible(visible: Boolean) {
        state.update { it.copy(isUnavailableDialogVisible = visible) }
    }

    fun setUpdateDialogVisible(visible: Boolean) {
        state.update { it.copy(isUpdateDialogVisible = visible) }
    }

    /**
     * Cancelling both jobs fires their completion handlers, which reset the loading flags. The
     * phone field is rebuilt from the stored phoneNumber, discarding unsaved edits in
     * phoneNumberValue, and both repositories are cleared in a separate coroutine.
     */
    fun clearSearch() {
        categoryJob?.cancel()
        searchJob?.cancel()
        state.update { it.copy(searchText = "") }
        state.update { it.copy(categoryId = null) }
        updatePhoneNumber(state.value.phoneNumber)
        viewModelScope.launch {
            merchantServicesRepository.clear()
            merchantServiceSearchRepository.clear()
        }
    }

    fun onReload() {
        clearSearch()
    }

    fun onAdvertisementClicked(advertisement: AdvertisementItem) {
        emitEvent(MerchantServiceAction.WebView(advertisement.url))
    }

    /**
     * CategorySelected is emitted before categoryId is set and the load starts, which cancels any
     * earlier category load.
     */
    fun onCategorySelected(category: CategoryItem) {
        emitEvent(MerchantServiceAction.CategorySelected)
        state.update { it.copy(categoryId = category.id) }
        loadServicesByCategory()
    }

    /**
     * Online and offline modes use separate decision chains, checked top to bottom. Online, the
     * keyword is tracked before any check, so even a blocked service is counted. Example: online,
     * not blocked, not auto-pay, not widget, no webViewUrl and apiVersion 8 opens the update
     * dialog.
     */
    fun onServiceClicked(service: ServiceItem) {
        val isOnline = state.value.isOnline
        if (isOnline) {
            trackSearchKeyword()
            if (service.isBlocked) {
                setBlockedDialogVisible(true)
            } else if (state.value.isAutoPay) {
                emitAutoPayAction(service)
            } else if (state.value.isWidget) {
                saveWidgetItem(service.service)
            } else if (service.service.webViewUrl != null) {
                emitWebViewAction(service.service.webViewUrl)
            } else if (service.service.apiVersion > 7) {
                setUpdateDialogVisible(true)
            } else if (service.service.qrOnly ?: false) {
                emitQrAction(service)
            } else if (service.service.version != null) {
                // A service without a version falls through to the unavailable dialog.
                emitServiceAction(service)
            } else {
                setUnavailableDialogVisible(true)
            }
        } else if (service.isBlocked) {
            setBlockedDialogVisible(true)
        } else if (service.service.webViewUrl != null) {
            emitWebViewAction(service.service.webViewUrl)
        } else if (service.service.apiVersion > 7) {
            setUpdateDialogVisible(true)
        } else {
            // An offline service that is both offline-available and QR-only opens the QR view and
            // skips the offline event.
            if (service.service.offlineAvailable && (service.service.qrOnly ?: false)) {
                emitShowQrAction()
                return
            }
            if (service.service.offlineAvailable) {
                emitOfflineService(service)
            } else {
                setOfflineDialogVisible(true)
            }
        }
    }

    /**
     * Removes spaces, parentheses, plus signs and hyphens; any other characters stay. Example:
     * "+12 (34) 567-89-01" becomes "12345678901", and trimming keeps "345678901".
     */
    fun updatePhoneNumber(number: String) {
        var digits = number.replace("[ ()+-]".toRegex(), "")
        // Keep only the last nine digits of the number
        if (digits.length > 9) {
            digits = digits.substring(digits.length - 9)
        }
        state.update {
            it.copy(phoneNumberValue = TextFieldValue(digits))
        }
    }

    /**
     * Edits are stored as typed, without the normalisation done in updatePhoneNumber.
     */
    fun onNumberFieldChanged(numberFieldValue: TextFieldValue) {
        state.update { it.copy(phoneNumberValue = numberFieldValue) }
    }

    /**
     * Online, isChecking stays true while the interactor resolves the QR element; the completion
     * handler clears it even on failure or cancellation. Offline, the current number text is
     * reported through QrScanFailed instead.
     */
    fun startQrScan() {
        if (state.value.isOnline) {
            viewModelScope.launch {
                state.update { it.copy(isChecking = true) }
                val reader = paymentPhoneInteractor.getQrElement(state.value.phoneNumberText)
                // emitEvent starts its own coroutine, so isChecking may be cleared before the
                // event reaches collectors.
                emitEvent(MerchantServiceAction.QrScanned(reader))
            }
                .invokeOnCompletion { _ ->
                    state.update { it.copy(isChecking = false) }
                }
        } else {
            emitEvent(MerchantServiceAction.QrScanFailed(state.value.phoneNumberText))
        }
    }

    /**
     * For an unblocked item, an event is emitted only on home screens, where homeId is present.
     */
    fun onCommunalClicked(it: CommunalItem) {
        if (it.isBlocked) {
            setBlockedDialogVisible(true)
        } else {
            serviceFilter.homeId?.let { homeId ->
                emitEvent(
                    MerchantServiceAction.Category(
                        id = homeId,
                        serviceId = it.serviceId,
                        image = it.image,
                        version = it.version,
                        apiVersion = it.apiVersion,
                    )
                )
            }
        }
    }

    /**
     * Passes true when the screen was opened in offline mode.
     */
    fun onScanQrClicked() {
        emitEvent(MerchantServiceAction.ShowQr(!serviceFilter.online))
    }

    /**
     * Exposes the read-only view, so only this class can emit events.
     */
    fun getEventsFlow(): SharedFlow<MerchantServiceAction> = eventsFlow

}
