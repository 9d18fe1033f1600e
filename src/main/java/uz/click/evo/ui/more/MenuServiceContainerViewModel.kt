/*
 * Drives the services menu screen. At construction it asks the repository to refresh the menu
 * unless offline, then observes the stored categories and flattens each emission into menuItems.
 * The first emission is awaited before the constructor returns, and later ones arrive in the view
 * model scope. Deep links and item clicks become one-shot events, a recorded selection and
 * analytics. The theme and locale strings are fixed once and used for both refresh and
 * observation.
 */
package uz.click.evo.ui.more

import analytics.AppEventAnalytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import uz.myid.android.sdk.AppState
import app.MenuDeepLink
import base.ThemedViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppThemeConfiguration
import uz.click.evo.core.base.LoggingManager
import menu.MenuCategoryHeader
import menu.MenuClickEvent
import menu.MenuListItem
import menu.MenuServiceListItem
import menu.MenuSpacerItem
import payment.ContactlessPayment
import uz.click.evo.data.local.dto.menu.MenuCategoryItemDto
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository

class MenuServiceContainerViewModel(
    private val menuServiceRepository: MenuServiceRepository,
    private val appEventAnalytics: AppEventAnalytics,
    private val contactlessPayment: ContactlessPayment,
    private val settingsStorage: SettingsStorage,
    private val userDetailStorage: UserDetailStorage,
    savedStateHandle: SavedStateHandle,
    appThemeConfig: AppThemeConfiguration,
    appState: AppState,
    loggingManager: LoggingManager
) : ThemedViewModel(
    appThemeConfig = appThemeConfig,
    loggingManager = loggingManager
) {

    /**
     * Read once from the saved state, and a missing key means online. It also decides whether a
     * refresh is requested and whether the list starts with a spacer.
     */
    val isOffline: Boolean = savedStateHandle.get<Boolean>("isOffline") ?: false
    val humoPayEvent = SingleLiveEvent<Boolean>()
    val createPinEvent = SingleLiveEvent<Boolean>()
    val contactlessPayEvent = SingleLiveEvent<Boolean>()
    val humoPinEvent = SingleLiveEvent<Boolean>()
    val qrScannerEvent = SingleLiveEvent<Boolean>()
    val clickPassEvent = SingleLiveEvent<Boolean>()
    val menuItems: MutableLiveData<List<MenuListItem>> = MutableLiveData()

    /**
     * Captured at construction, so a later theme switch does not change what this instance
     * requests or reports.
     */
    private val theme: String = if (appState.isDarkTheme()) "dark" else "light"
    private val locale: String = loadLocale()

    init {
        refreshMenuData()
        val observeMenuItems = menuServiceRepository.observeMenuItems(theme, locale, isOffline)
            .onEach { items -> buildMenuItems(items) }
        // Takes the first items on the calling thread, then keeps observing in the view model scope
        runBlocking {
            // Blocking until the first emission means menuItems already holds a list when
            // construction returns.
            observeMenuItems.take(1).collect()
        }
        observeMenuItems.launchIn(scope)
    }

    fun isUserIdentified(): Boolean = userDetailStorage.isIdentified() ?: false

    fun onMenuItemClick(it: MenuClickEvent) {
        onServiceSelected(it.url)
        trackEvent(it.analyticsEvent)
    }

    fun handleDeepLink(url: String) {
        when {
            // This route is checked before the others, so a URL containing several routes resolves
            // to Humo Pay. Without a saved PIN hash (null or empty), the user is sent to create a
            // PIN before any payment option is offered.
            url.contains(MenuDeepLink.HUMO_PAY.route()) -> {
                val crypted = settingsStorage.getCryptedPinHash()
                if (crypted.isNullOrEmpty()) {
                    createPinEvent.value = true
                } else {
                    if (contactlessPayment.isAvailable()) {
                        contactlessPayEvent.value = true
                    } else {
                        humoPayEvent.value = true
                    }
                }
            }
            url.contains(MenuDeepLink.QR_SCANNER.route()) -> qrScannerEvent.value = true
            url.contains(MenuDeepLink.CLICK_PASS.route()) -> clickPassEvent.value = true
        }
    }

    fun getLocaleValue(): String = locale

    fun getThemeValue(): String = theme

    fun trackEvent(event: String?) {
        // Null and empty names are dropped, so clicks without an analytics name are still handled
        // but nothing is sent.
        if (!event.isNullOrEmpty()) {
            appEventAnalytics.send(event)
        }
    }

    private fun onServiceSelected(serviceUrl: String) {
        scope.launch {
            menuServiceRepository.registerSelection(serviceUrl)
        }
    }

    private fun buildMenuItems(categories: List<MenuCategoryItemDto>) {
        val flatList = mutableListOf<MenuListItem>()
        // Example: online with two categories of 3 and 1 services gives 1 spacer + 2 headers + 4
        // rows = 7 items, and offline gives 6.
        if (!isOffline) {
            flatList.add(MenuSpacerItem)
        }
        categories.forEach { category ->
            flatList += MenuCategoryHeader(category.id, category.name)
            flatList += category.services.map { MenuServiceListItem.from(it) }
        }
        menuItems.value = flatList
    }

    private fun refreshMenuData() {
        if (!isOffline) {
            scope.launch {
                // Both requests run in order in one coroutine. menuItems is updated only through
                // the observed flow, not here.
                menuServiceRepository.requestMenu(theme, locale)
                menuServiceRepository.requestMenuItems()
            }
        }
    }
}
