/*
 * Drives a search screen: it loads a default service list on start, runs debounced searches as the
 * user types, and turns taps on results into navigation events, dialogs or analytics. Every search
 * response passes through applySearchDto, which fills id-keyed caches of chats, mini apps,
 * merchants and indoor services. The click handlers look the tapped item up in those caches, so a
 * tap on an item that is not cached does nothing. UI state lives in one MutableStateFlow that is
 * changed by copy, and one-shot actions go out as SearchEvent2 values on a shared flow.
 */
package uz.myid.android.sdk

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.dto.mainsearch.SearchDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import uz.click.evo.data.remote.response.menuV2.MenuServiceV2Response
import uz.click.evo.screens.search.SearchNavRoute

class SearchViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val searchRepository: SearchServicesApi,
    private val transferRepository: TransferHistoryRepository,
    private val userDetailDataStore: UserDetailDataStore,
    private val menuServiceRepository: FeedbackApi,
    private val appEventAnalytics: AppEventAnalytics,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Decoded from saved state. Its latitude and longitude feed userLocation and the indoor
     * payment data.
     */
    private val searchNavRoute: SearchNavRoute = savedStateHandle.toRoute<SearchNavRoute>()

    val screenState = MutableStateFlow(SearchUiState())

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects eventFlow is lost.
     */
    private val _eventFlow = MutableSharedFlow<SearchEvent2>()
    val eventFlow = _eventFlow.asSharedFlow()

    private val decimalFormat = DecimalFormat()

    /**
     * Holds the pending search so that the next keystroke can cancel it. The completion handler
     * compares against it to tell whether it is still the newest search.
     */
    private var searchJob: Job? = null

    /**
     * These caches are filled by applySearchDto and onQueryChanged and are never cleared. A later
     * entry with the same key replaces the earlier one.
     */
    private val chatsByKey = mutableMapOf<Long, TransferChat>()
    private val miniAppsById = mutableMapOf<String, MenuServiceV2Response>()
    private val indoorServicesById = mutableMapOf<Int, IndoorService>()
    private val merchantsById = mutableMapOf<Long, ServiceMerchant>()

    /**
     * The default locale is read once, at construction. Both formats are passed to
     * HomeItemsBuilder for chat timestamps.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())

    /**
     * A location is built only when both coordinates are present; if either one is missing, the
     * value is null.
     */
    val userLocation = run {
        val latitude = searchNavRoute.latitude
        val longitude = searchNavRoute.longitude
        if (latitude != null && longitude != null) {
            Location(lat = latitude, long = longitude)
        } else {
            null
        }
    }

    /**
     * Wraps a downstream collector and turns each hint into a ServiceListItem.Service through
     * HomeItemsBuilder.toSearchHintItem before passing the list on.
     */
    private class SearchHintsCollector(
        private val collector: kotlinx.coroutines.flow.FlowCollector<List<ServiceListItem>>,
    ) : kotlinx.coroutines.flow.FlowCollector<List<SearchHint>> {
        override suspend fun emit(value: List<SearchHint>) {
            collector.emit(value.map { hint -> ServiceListItem.Service(HomeItemsBuilder.toSearchHintItem(hint)) })
        }
    }

    /**
     * Works like a map over the upstream flow: every collection of this flow collects the upstream
     * once.
     */
    private class SearchHintsFlow(
        private val upstream: kotlinx.coroutines.flow.Flow<List<SearchHint>>,
    ) : kotlinx.coroutines.flow.Flow<List<ServiceListItem>> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<ServiceListItem>>) {
            upstream.collect(SearchHintsCollector(collector))
        }
    }

    /**
     * Each of these calls launches coroutines in scope, so the observers and the initial load run
     * at the same time rather than one after another.
     */
    init {
        observeUserDetails()
        loadInitialSearch()
        observeSearchHints()
    }

    fun sendEvent(event: SearchEvent2) {
        // Emits from a coroutine, so callers never suspend while waiting for a collector.
        scope.launch { _eventFlow.emit(event) }
    }

    fun clearSearchText() {
        screenState.update { it.copy(searchText = "") }
    }

    fun selectHint(item: SearchHintUiState) {
        // onQueryChanged already sets searchText to the same value, so the update that follows
        // writes the same text again.
        onQueryChanged(item.text)
        screenState.update { it.copy(searchText = item.text) }
    }

    fun saveRecentHint(item: SearchHintUiState) {
        // The result of fetchServiceById is not used here.
        scope.launch { searchRepository.fetchServiceById(item.id) }
    }

    fun onIndoorServiceClicked(item: BuildingItem) {
        // Returns silently if the tapped id has not been cached by an earlier response.
        val service = indoorServicesById[item.id] ?: return
        beginNavigation(item.name)
        persistQuery()
        loadSuggestions()
        appEventAnalytics.logEvent(
            SearchAnalyticsEvent.IndoorClickedEvent(
                name = item.name,
                id = item.id.toString(),
            )
        )
        // The first matching branch wins. A service that has both qrOnly and a version opens
        // indoor payment, not PayData. A service with neither flag and no version also falls
        // through to indoor payment.
        when {
            service.maintenance -> setMaintenanceVisible(true)
            service.qrOnly -> sendEvent(
                SearchEvent2.OpenIndoorPayment(
                    IndoorPayData(service, searchNavRoute.latitude, searchNavRoute.longitude)
                )
            )
            service.version != null -> {
                val paymentData = PayData(
                    serviceId = service.id.toLong(),
                    serviceLogo = service.image,
                    cardTypes = service.cardTypes ?: ArrayList(),
                    version = service.version?.toLong(),
                    apiVersion = 7,
                    false,
                )
                sendEvent(SearchEvent2.OpenPayment(paymentData))
            }
            else -> sendEvent(
                SearchEvent2.OpenIndoorPayment(
                    IndoorPayData(service, searchNavRoute.latitude, searchNavRoute.longitude)
                )
            )
        }
    }

    fun onMiniAppClicked(id: String) {
        val item = miniAppsById[id] ?: return
        openMiniApp(
            id = id,
            title = item.title,
            url = item.url,
            isMaintenance = item.status == ServiceStatus.MAINTENANCE.status,
            identificationRequired = item.identificationRequired,
            fraudCheck = item.isAntiFraudCheck,
        )
    }

    /**
     * Navigation, query persistence and keyword tracking run before the cache lookup, so they
     * still happen when the merchant is not cached.
     */
    fun onMerchantClicked(item: MerchantServiceItemUiState) {
        beginNavigation(item.name)
        persistQuery()
        loadSuggestions()

        val service = merchantsById[item.id] ?: return
        if (item.popular) {
            appEventAnalytics.logEvent(
                SearchAnalyticsEvent.PopularServiceClickedEvent(
                    name = item.name,
                    id = item.id.toString(),
                )
            )
        } else {
            appEventAnalytics.logEvent(
                SearchAnalyticsEvent.PaymentServiceClickedEvent(
                    name = item.name,
                    id = item.id.toString(),
                )
            )
        }

        // The checks run in this order: maintenance, web view URL, API version, QR-only, and then
        // form version. Each earlier check returns before the later ones run.
        if (service.maintenance) {
            setMaintenanceVisible(true)
            return
        }

        if (service.webViewUrl != null) {
            service.webViewUrl?.let { sendEvent(SearchEvent2.OpenDeepLink(it)) }
            return
        }

        // For example, apiVersion 8 shows the update dialog even when the service is QR-only.
        if (service.apiVersion > 7) {
            setLoginVisible(true)
            return
        }
        // qrOnly is nullable, and comparing with true treats null as false.
        if (service.qrOnly == true) {
            sendEvent(SearchEvent2.OpenQrService(service.id))
            return
        }

        if (service.version != null) {
            sendEvent(SearchEvent2.OpenPayment(toPaymentArgs(service, accountId = null, backToServicesEnabled = true)))
        } else {
            setAlertVisible(true)
        }
    }

    fun onQrScanClicked() {
        appEventAnalytics.logEvent(SearchAnalyticsEvent.QrClickEvent)
    }

    fun onTransferChatClicked(item: TransferChatUiState) {
        val chat = chatsByKey[item.uniqueKey] ?: return
        // emitMainEvent only logs to analytics, so this records the tap and sends nothing to the
        // screen.
        emitMainEvent(
            MainScreenEvent.MainSearchInput(
                isFilled = screenState.value.searchText.isNotEmpty(),
                inputValue = "",
                action = "card",
            )
        )
        if (chat.type == CardSource.SELF) {
            sendEvent(SearchEvent2.OpenTransferBetween)
        } else {
            // The search text is passed as a parameter only when the participant does not contain
            // it. An empty search text is contained in every string, so the parameter is then
            // null.
            val param = if (!chat.participant.contains(screenState.value.searchText)) screenState.value.searchText else null
            sendEvent(SearchEvent2.OpenTransferMessage(chat, param, screenState.value.searchText))
        }
    }

    fun onQueryChanged(text: String) {
        screenState.update { it.copy(searchText = text) }
        // A cancelled job whose handle has not been replaced still passes the identity check in
        // its completion handler. So typing below three characters also clears isLoading.
        searchJob?.cancel()

        if (text.length >= 3) {
            screenState.update { it.copy(isLoading = true) }
            searchJob = scope.launch {
                // debounce typing
                delay(300)
                val chats = mutableListOf<TransferChat>()
                // Chats are searched only for 3 to 6 characters. A 7-character query searches
                // services alone.
                if (screenState.value.searchText.length in 3..6) {
                    chats += transferRepository.searchChats(screenState.value.searchText)
                }
                val response = searchRepository.searchServicesAndParseToDto(screenState.value.searchText, userLocation)
                applySearchDto(response)
                // Chats are added after applySearchDto, so they overwrite transfers that have the
                // same uniqueKey.
                chats.forEach { chat ->
                    chatsByKey[chat.uniqueKey] = chat
                }
                val items = HomeItemsBuilder.buildItems(
                    search = response,
                    decimalFormat = decimalFormat,
                    initialChats = chats,
                    chatDateFormat = dateFormat,
                    chatTimeFormat = timeFormat,
                )
                // An empty result is tracked with field 0; taps use the default, field 1.
                if (items.isEmpty()) {
                    loadSuggestions(field = 0)
                }
                screenState.update { it.copy(services = items.toPersistentList()) }
            }.apply {
                // The completion handler runs on success, failure and cancellation alike;
                // isLoading is cleared unless a newer search has replaced this one.
                invokeOnCompletion { if (searchJob === this) resetSearchOnError(it) }
            }
        }
    }

    private fun observeUserDetails() {
        userDetailDataStore.isIdentified.onEach {
            // A null identification value counts as not identified.
            screenState.update { state -> state.copy(isIdentified = it ?: false) }
        }.launchIn(scope)
        userDetailDataStore.isFraud.onEach {
            screenState.update { state -> state.copy(isFraud = it) }
        }.launchIn(scope)
    }

    /**
     * The handler clears isDefaultLoading on success, failure and cancellation alike, and the
     * cause is ignored. Calling this again starts another load alongside any load still running.
     */
    fun loadInitialSearch() {
        scope.launch {
            screenState.update { it.copy(isDefaultLoading = true) }
            val response = searchRepository.saveServiceRequest(userLocation)
            applySearchDto(response)
            val services = HomeItemsBuilder.buildItems(
                search = response,
                decimalFormat = decimalFormat,
                chatDateFormat = dateFormat,
                chatTimeFormat = timeFormat,
            )
            screenState.update { it.copy(defaultServices = services.toPersistentList()) }
        }.invokeOnCompletion { resetLoadingOnError(it) }
    }

    /**
     * Each call adds one more collector that writes to hints.
     */
    fun observeSearchHints() {
        SearchHintsFlow(searchRepository.servicesFlow)
            .onEach { hints ->
                screenState.update { it.copy(hints = hints.toPersistentList()) }
            }
            .launchIn(scope)
    }

    fun beginNavigation(title: String) {
        // When the state reports that the search is too short, a default-click event is logged
        // with the title.
        if (screenState.value.isSearchTooShort) {
            emitMainEvent(MainScreenEvent.MainSearchDefaultClick(title))
        }
        updateInputState(
            isFilled = screenState.value.searchText.isNotEmpty(),
            inputValue = screenState.value.searchText,
            title = title,
        )
    }

    fun persistQuery() {
        // Fire-and-forget: the current searchText is sent only when the state enables search.
        if (screenState.value.isSearchEnabled) {
            scope.launch {
                searchRepository.fetchServiceByCode(screenState.value.searchText)
            }
        }
    }

    /**
     * Any exception from tracking is caught and dropped, so a failed tracking call does not reach
     * the scope.
     */
    private fun loadSuggestions(field: Int = 1) {
        if (screenState.value.isSearchEnabled) {
            scope.launch {
                try {
                    searchRepository.trackSearchKeyword(screenState.value.searchText, TrackSearchKeywordType.Main, field)
                } catch (e: Exception) {
                }
            }
        }
    }

    fun markHintViewed(id: String) {
        scope.launch { menuServiceRepository.fetchCards(id) }
    }

    fun openMiniApp(
        id: String,
        title: String,
        url: String,
        isMaintenance: Boolean,
        identificationRequired: Boolean,
        fraudCheck: Boolean,
    ) {
        // Navigation, analytics, persistence, tracking and marking the hint viewed all happen
        // before the checks below, even when a dialog is shown instead of opening the app.
        beginNavigation(title)
        appEventAnalytics.logEvent(SearchAnalyticsEvent.MenuServiceClickedEvent(name = title))
        persistQuery()
        loadSuggestions()
        markHintViewed(id)

        // Maintenance takes precedence over the fraud check, and the fraud check over
        // identification. Only when none applies is the URL opened as a deep link.
        when {
            isMaintenance -> setMaintenanceVisible(true)
            fraudCheck && screenState.value.isFraud -> sendEvent(SearchEvent2.ShowFraudAlert)
            identificationRequired && !screenState.value.isIdentified -> {
                sendEvent(SearchEvent2.ShowIdentificationAlert(title))
            }
            else -> sendEvent(SearchEvent2.OpenDeepLink(url))
        }
    }

    fun setMaintenanceVisible(visible: Boolean) {
        screenState.update { it.copy(isMaintenanceDialogVisible = visible) }
    }

    fun setAlertVisible(visible: Boolean) {
        screenState.update { it.copy(isServiceNotHaveFormDialogVisible = visible) }
    }

    fun setLoginVisible(visible: Boolean) {
        screenState.update { it.copy(isShouldUpdateDialogVisible = visible) }
    }

    /**
     * Popular and regular merchants share one map. A merchant in both lists keeps its
     * merchantServices entry, because that list is applied last.
     */
    fun applySearchDto(dto: SearchDto) {
        dto.transfers.forEach { chatsByKey[it.uniqueKey] = it }
        dto.miniApps.forEach { miniAppsById[it.id] = it }
        dto.popularMerchantServices.forEach { merchantsById[it.id] = it }
        dto.merchantServices.forEach { merchantsById[it.id] = it }
        dto.indoorServices.forEach { indoorServicesById[it.id] = it }
    }

    private fun emitMainEvent(event: MainScreenEvent) {
        appEventAnalytics.logEvent(event)
    }

    fun updateInputState(isFilled: Boolean = false, inputValue: String = "", title: String = "") {
        emitMainEvent(MainScreenEvent.MainSearchInput(isFilled, inputValue, title))
    }

    /**
     * The throwable is ignored, and the flag is reset for every outcome.
     */
    private fun resetLoadingOnError(throwable: Throwable?) {
        screenState.update { it.copy(isDefaultLoading = false) }
    }

    /**
     * Called only when the finishing job is still searchJob, so an older search cannot clear the
     * loading flag of a newer one.
     */
    private fun resetSearchOnError(throwable: Throwable?) {
        screenState.update { it.copy(isLoading = false) }
    }
}
