/*
 * Backs a menu screen: it loads menu items for the current theme and language through the
 * repository and republishes each list, rebuilt by the interactor, in menuItems. A tapped item is
 * recorded with the repository and, when it has an analytics variable, with analytics; it then
 * raises at most one one-shot event. Fraud and identification checks come before navigation, and
 * isInitialized decides whether known paths open in-app screens or the raw URL is emitted.
 */
package uz.click.evo.ui.more

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import interactor.Interactor
import analytics.AppEventAnalytics
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.menu.MenuService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository
import uz.myid.android.sdk.AppState
import core.MenuPath

class MoreServiceViewModel(
    private val menuServiceRepository: MenuServiceRepository,
    private val userDetailStorage: UserDetailStorage,
    private val interactor: Interactor,
    private val loggingManager: LoggingManager,
    appState: AppState,
    private val appEventAnalytics: AppEventAnalytics
) : BaseViewModel(loggingManager) {
    val menuItems = MutableLiveData<List<MenuService>>()

    val humoPayOpen = SingleLiveEvent<Unit>()
    val humoPaySetup = SingleLiveEvent<Unit>()
    val openUrl = SingleLiveEvent<String>()
    val qrScannerOpen = SingleLiveEvent<Unit>()
    val clickPassOpen = SingleLiveEvent<Unit>()
    val identificationRequired = SingleLiveEvent<String>()
    val fraudCheckRequired = SingleLiveEvent<String>()

    /**
     * Read once at construction, so theme and language stay fixed for this view model's lifetime.
     */
    val theme: String = if (appState.isDarkTheme()) "dark" else "light"
    val language: String = currentLanguage()

    /**
     * A null answer from storage counts as not identified.
     */
    val isIdentified
        get() = userDetailStorage.isIdentified() ?: false

    private val isFraudUser
        get() = userDetailStorage.isFraud()

    private var isInitialized = false

    init {
        observeMenu()
        loadInitialData()
    }

    fun isInitialized() = isInitialized
    fun setIsInitialized(value: Boolean) {
        isInitialized = value
    }

    private fun observeMenu() {
        // distinctUntilChanged skips rebuilding when the repository emits an equal list; each
        // rebuild uses the isInitialized value at that moment.
        menuServiceRepository.observeMenuItems(theme, language)
            .distinctUntilChanged()
            .onEach { items ->
                menuItems.value = interactor.buildMenu(isInitialized, theme, items)
            }
            .launchIn(scope)
    }

    // Opens the in-app screen for a known menu path
    private fun routeUrl(url: String) {
        // Matching is by substring, and the first matching path wins; a URL that contains none of
        // these paths raises no event.
        when {
            url.contains(MenuPath.HUMO_PAY.path) -> {
                // Setup is shown only when tokens have not ended and a PIN hash is stored; in
                // every other case the open event fires.
                if (!Preferences.humoPayTokensEnd && Preferences.cryptedPinHash.isNullOrEmpty().not()) {
                    humoPaySetup.call()
                } else humoPayOpen.call()
            }

            url.contains(MenuPath.QR_SCANNER.path) -> qrScannerOpen.call()

            url.contains(MenuPath.CLICK_PASS.path) -> {
                clickPassOpen.call()
            }
        }
    }

    private fun trackMenuService(id: String) {
        // Runs in the background, so recording a click never delays the navigation below.
        scope.launch {
            menuServiceRepository.recordMenuClick(id)
        }
    }

    private fun loadInitialData() {
        if (isInitialized.not()) {
            scope.launch {
                menuServiceRepository.loadMenuItems(theme, language)
                observeMenu()
            }
        }
    }

    fun onMenuItemClick(item: MenuService) {
        trackMenuService(item.id)

        val identificationNeeded = item.isIdentificationRequired && isIdentified.not()
        val fraudCheck = item.isFraudCheck && isFraudUser

        val variable = item.analyticsVariable
        if (!variable.isNullOrEmpty()) {
            appEventAnalytics.trackEvent(variable)
        }

        when {
            // Branch order sets priority: an unidentified fraud user tapping an item that needs
            // both checks gets fraudCheckRequired with the item's title, not
            // identificationRequired.
            fraudCheck -> fraudCheckRequired.value = item.title
            identificationNeeded -> identificationRequired.value = item.title
            isInitialized() -> routeUrl(item.url)
            else -> openUrl.value = item.url
        }
    }
}
