/*
 * Builds the menu-services widget state by joining cached menu items with system labels, and turns
 * item taps into either a loading flag or one-shot UI events. Construction starts the observation
 * and then launches a network refresh. Both use the theme and language read at that moment. The
 * identity and fraud flags come from user storage once and decide, with each item's own flags,
 * which event a tap produces.
 */
package uz.click.evo.screens.main.widget.menuservices

import androidx.lifecycle.viewModelScope

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.AppEventAnalytics
import uz.myid.android.sdk.AssetManager2
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.AppState
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker

class MenuServicesWidgetViewModel(
    private val appEventAnalytics: AppEventAnalytics,
    private val appThemeConfiguration: LocalizationManager,
    private val appState: AppState,
    private val menuServiceRepository: MenuServiceRepository,
    private val userDetailStorage: UserDetailStorage,
    private val assetManager: AssetManager2,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker
) : BaseViewModel() {

    /**
     * isIdentified falls back to false when storage holds null. These flags are not read again
     * after creation.
     */
    private val _menuState = MutableStateFlow(
        MenuState(
            isIdentified = userDetailStorage.isIdentified ?: false,
            isFraud = userDetailStorage.isFraud
        )
    )
    val menuState: MutableStateFlow<MenuState> = _menuState

    private val menuAction: MutableSharedFlow<UiEvent> = MutableSharedFlow()
    val menuFlow = menuAction.asSharedFlow()

    init {
        observeMenuServices()
        fetchMenuServices()
    }

    fun getLanguage(): String {
        return appThemeConfiguration.config.key
    }

    fun getThemeName(): String {
        return if (appState.isDarkMode) "dark" else "light"
    }

    private fun observeMenuServices() {
        // combine emits only after both sources have emitted once. It then re-runs with the latest
        // value of each whenever either one changes.
        menuServiceRepository.getMenuServices(
            theme = getThemeName(),
            language = getLanguage()
        ).combine(
            assetManager.labelsFlow()
        ) { menuItemDtoList, systemIcons ->
            val menuItems = menuItemDtoList.map { menuItemDto ->
                menuItemDto.toMenuItem(systemIcons)
            }
            // Items and isEmpty are set in two separate updates, so a collector may briefly see
            // the new items with the old isEmpty.
            _menuState.update { state ->
                state.copy(
                    items = menuItems.toImmutableList()
                )
            }
            _menuState.update { filterState ->
                filterState.copy(
                    isEmpty = menuItemDtoList.isEmpty()
                )
            }
        }.distinctUntilChanged().launchIn(viewModelScope)
    }

    /**
     * Clears only isLoading and leaves items and flags untouched.
     */
    fun resetSelection() {
        _menuState.update { state ->
            state.copy(
                isLoading = false
            )
        }
    }

    fun onItemSelected(id: String) {
        // An id that is not in the current items is ignored, with no event and no analytics.
        val item = _menuState.value.items.find { it.id == id } ?: return
        viewModelScope.launch {
            // Logging runs in its own coroutine, so click handling does not wait for it.
            item.analyticsVariable?.let {
                appEventAnalytics.logEvent(it)
            }
        }
        handleItemClick(item)
    }

    private fun handleItemClick(item: MenuItem) {
        val shouldLoad = item.isMaintenance
        val blockedByFraud = item.isAntiFraudCheck && _menuState.value.isFraud
        val requiresAuth = item.identificationRequired && !_menuState.value.isIdentified

        // Branch order sets the priority of maintenance, then fraud, then identification. For
        // example, an item with isMaintenance false and isAntiFraudCheck true, tapped by a user
        // flagged as fraud who is also unidentified on an identification-required item, yields
        // OpenItem and not ItemAction.
        when {
            shouldLoad -> {
                // Maintenance emits no event and only raises the loading flag until resetSelection
                // clears it.
                _menuState.update { it.copy(isLoading = true) }
            }

            blockedByFraud -> {
                viewModelScope.launch { menuAction.emit(UiEvent.OpenItem(item.titleOneLine)) }
            }

            requiresAuth -> {
                viewModelScope.launch { menuAction.emit(UiEvent.ItemAction(item.titleOneLine)) }
            }

            else -> {
                viewModelScope.launch { menuAction.emit(UiEvent.Fallback(item.deeplink)) }
            }
        }
    }

    private fun fetchMenuServices() {
        viewModelScope.launch {
            // Any exception is printed and swallowed, so the state keeps whatever items it already
            // had.
            try {
                menuServiceRepository.refreshMenu(getThemeName(), getLanguage())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
