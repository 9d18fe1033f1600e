/*
 * Drives a services menu screen whose list comes from the repository's menu stream, combined with
 * the available icon names and rebuilt into uiState whenever either source emits. Route arguments
 * fixed at construction choose between quick-actions mode and the full menu, and that choice
 * affects loading, list layout and what a tap does. A tap goes through selectService, which
 * records usage and analytics in the background and then either routes quick actions by their
 * action string or applies the full menu's availability, fraud and identification checks. Outcomes
 * reach the UI either as one-shot effects on effectsFlow or as dialog flags in uiState, which the
 * UI clears through the hide functions.
 */
package uz.click.evo.screens.more

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update

import androidx.navigation.toRoute

import menumodel.CategoryItem
import menumodel.HeaderItem
import menumodel.MenuItem
import menumodel.MenuServicesRoute
import menumodel.MenuServicesState
import uz.myid.android.sdk.ServiceItem
import menumodel.createServiceItem

import androidx.lifecycle.SavedStateHandle

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

import uz.myid.android.sdk.SystemInteractor

import firebaseevents.MenuServicesScreenEvent
import appevents.MenuServicesEvent

import uz.click.evo.data.local.dto.menu.MenuCategoryItemDto
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository

import appanalytics.AppEventAnalytics
import uz.myid.android.sdk.AnalyticsTracker
import assets.AssetManager
import uz.click.evo.core.base.BaseViewModel
import contactless.ContactlessPayment
import theme.AppThemeConfiguration
import uz.myid.android.sdk.AppState
import uz.click.evo.data.remote.adapter.ServiceType

class MenuServicesViewModel(
    private val appEventAnalytics: AppEventAnalytics,
    private val firebaseEventAnalytics: AnalyticsTracker,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val appState: AppState,
    private val userDetailStorage: UserDetailStorage,
    private val menuServiceRepository: MenuServiceRepository,
    private val contactlessPayment: ContactlessPayment,
    private val settingsStorage: SettingsStorage,
    private val assetManager: AssetManager,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Decoded once from saved state, so isQuickActions and isEmbedded stay the same for the whole
     * life of this view model.
     */
    private val routeArguments = savedStateHandle.toRoute<MenuServicesRoute>()

    /**
     * A null identification status counts as not identified, and the value is read only here, so a
     * later identification is not seen by handleSelection.
     */
    val uiState = MutableStateFlow(
        MenuServicesState(
            routeArguments.isQuickActions,
            routeArguments.isEmbedded,
            isIdentified = userDetailStorage.isIdentified() ?: false
        )
    )

    /**
     * Created with no replay and no buffer, so an effect emitted while nothing is collecting is
     * dropped rather than delivered later.
     */
    private val effectChannel = MutableSharedFlow<UiEvent>()
    val effectsFlow: SharedFlow<UiEvent> = effectChannel.asSharedFlow()

    init {
        loadMenuData()

        // The theme mode, theme name and quick-actions flag are captured once here, so a theme
        // change after construction does not re-query the menu stream.
        val menuFlow = combine(
            menuServiceRepository.getMenuServices(getThemeMode(), getThemeName(), uiState.value.isQuickActions),
            assetManager.getIconNames()
        ) { categories: List<MenuCategoryItemDto>, iconNames: Array<String> ->
            refreshItems(categories, iconNames)
        }.distinctUntilChanged()
        // Collected off the main thread; the items fill uiState once both flows have emitted.
        menuFlow.launchIn(scopeIO)
    }

    private fun isFraudBlocked(): Boolean {
        return userDetailStorage.isFraud()
    }

    /**
     * The PIN check comes first: with no stored PIN hash the not-set dialog shows even when
     * contactless payment is unavailable.
     */
    private fun handlePinCheck() {
        if (!settingsStorage.getCryptedPinHash().isNullOrEmpty()) {
            if (contactlessPayment.isAvailable()) {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.PinCheck)
                }
            } else {
                uiState.update { it.copy(showContactlessUnavailable = true) }
            }
        } else {
            uiState.update { it.copy(showPinNotSet = true) }
        }
    }

    fun getThemeName(): String {
        return appThemeConfiguration.getThemeName()
    }

    fun getThemeMode(): String {
        // Returns "dark" or "light", the mode string passed to both the menu stream and the remote
        // fetch.
        return if (appState.isDarkTheme()) "dark" else "light"
    }

    /**
     * Quick-actions mode skips the remote refresh and shows only what the stream already holds;
     * otherwise the recent services fetch starts only after the menu fetch returns.
     */
    private fun loadMenuData() {
        if (!uiState.value.isQuickActions) {
            scopeIO.launch {
                menuServiceRepository.fetchMenuServices(getThemeMode(), getThemeName())
                menuServiceRepository.fetchRecentServices()
            }
        }
    }

    fun onScreenOpened() {
        scopeIO.launch {
            appEventAnalytics.trackEvent(MenuServicesEvent.Opened)
            firebaseEventAnalytics.logEvent(MenuServicesScreenEvent)
            effectChannel.emit(UiEvent.Opened)
        }
    }

    /**
     * For the full menu with category A holding two services and category B holding one, the list
     * is header, A, its two services, B, its one service: six items, while quick-actions mode
     * drops the header and gives five. Each service also gets a key made from the category id and
     * the service id, for example "3-7" for service 7 in category 3.
     */
    private fun refreshItems(categories: List<MenuCategoryItemDto>, iconNames: Array<String>) {
        val items = buildList<MenuItem> {
            if (!uiState.value.isQuickActions) {
                add(HeaderItem)
            }
            categories.forEach { category ->
                add(CategoryItem(category.id, category.name))
                addAll(category.services.map { service ->
                    createServiceItem(
                        service,
                        iconNames,
                        "${category.id}-${service.id}"
                    )
                })
            }
        }
        uiState.update { it.copy(items = items.toImmutableList()) }
    }

    fun selectService(id: String) {
        // Ids not found among the current items are ignored; usage marking and logging run in the
        // background while the action is handled at once, without waiting for them.
        val item = uiState.value.items.firstOrNull { it is ServiceItem && it.id == id } as? ServiceItem ?: return
        scopeIO.launch {
            menuServiceRepository.markServiceUsed(id)
            logScreenEvent(item.analyticsEvent)
        }
        handleAction(item)
    }

    private fun handleAction(item: ServiceItem) {
        if (uiState.value.isQuickActions) {
            routeByServiceId(item.action)
        } else {
            handleSelection(item)
        }
    }

    /**
     * Rules are tested in this order with substring matching, so the first match wins and an
     * action matching none of them does nothing.
     */
    private fun routeByServiceId(action: String) {
        when {
            action.contains(ServiceType.HUMO_PAY.value) -> handlePinCheck()
            action.contains(ServiceType.QR_SCANNER.value) -> {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.QrScanner)
                }
            }
            action.contains(ServiceType.CLICK_PASS.value) -> {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.ClickPass)
                }
            }
        }
    }

    /**
     * Precedence is disabled, then fraud block, then missing identification, then the normal
     * action; the fraud and identification cases both pass the item's link but as different
     * effects.
     */
    private fun handleSelection(item: ServiceItem) {
        val isIdentificationMissing = item.requiresIdentification && !uiState.value.isIdentified
        val isBlockedForFraud = item.isFraudRestricted && isFraudBlocked()

        when {
            item.isDisabled -> uiState.update { it.copy(showServiceUnavailable = true) }
            isBlockedForFraud -> {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.OpenUrl(item.link))
                }
            }
            isIdentificationMissing -> {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.OpenLink(item.link))
                }
            }
            else -> {
                scopeIO.launch {
                    effectChannel.emit(UiEvent.Service(item.action))
                }
            }
        }
    }

    /**
     * Null or empty keys are skipped, so items without an analytics event log nothing.
     */
    fun logScreenEvent(eventKey: String?) {
        if (!eventKey.isNullOrEmpty()) {
            appEventAnalytics.logEvent(eventKey)
        }
    }

    /**
     * The UI calls these after showing a dialog so that the same flag does not reopen it.
     */
    fun hideContactlessUnavailable() { uiState.update { it.copy(showContactlessUnavailable = false) } }
    fun hidePinNotSet() { uiState.update { it.copy(showPinNotSet = false) } }
    fun hideServiceUnavailable() { uiState.update { it.copy(showServiceUnavailable = false) } }
}
