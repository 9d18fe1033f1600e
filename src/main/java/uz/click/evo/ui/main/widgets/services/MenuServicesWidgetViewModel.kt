/*
 * Supplies the menu services widget with its item list for the current theme and language, along
 * with checks for a feature flag and user identification and an analytics helper. Construction
 * first subscribes to the repository's service stream and then asks the repository to load. The
 * loaded items reach the state only through that stream. The state shows a single Empty item
 * whenever the stream delivers an empty list.
 */
package uz.click.evo.ui.main.widgets.services

import Vg.MenuServicesState
import uz.myid.android.sdk.ServiceItem
import Xc.ThemeAwareViewModel
import e4.valueOrNull
import hh.MenuServiceItemConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import oe.AppEventAnalytics
import rd.DevFeatureFlag
import sd.AppThemeConfiguration
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.MenuServiceRepository
import uz.myid.android.sdk.AppState
import wd.DevFeature

class MenuServicesWidgetViewModel(
    private val devFeatureFlag: DevFeatureFlag,
    private val menuServiceRepository: MenuServiceRepository,
    private val appEventAnalytics: AppEventAnalytics,
    private val userDetailStorage: UserDetailStorage,
    appThemeConfig: AppThemeConfiguration,
    appState: AppState,
    loggingManager: LoggingManager
) : ThemeAwareViewModel(
    appThemeConfig = appThemeConfig,
    loggingManager = loggingManager
) {

    /**
     * Read once at construction, so both the observe call and the load call use the theme that was
     * active when this view model was created.
     */
    val appTheme = if (appState.isDarkTheme()) "dark" else "light"
    val language = currentLanguage()

    private val _menuServicesFlow = MutableStateFlow(MenuServicesState())
    val menuServicesFlow = _menuServicesFlow.asStateFlow()

    /**
     * The observer is started before the load, so the stream is already being collected when the
     * load begins.
     */
    init {
        observeMenuServices()
        loadMenuServices()
    }

    private fun observeMenuServices() {
        menuServiceRepository.observeServices(appTheme, language)
            .distinctUntilChanged()
            .map { it.map(MenuServiceItemConverter::convert) }
            .map { if (it.isEmpty()) listOf(ServiceItem.Empty) else it }
            .onEach { items -> _menuServicesFlow.update { it.withItems(items) } }
            .launchIn(scope)
    }

    private fun loadMenuServices() {
        scope.launch {
            try {
                menuServiceRepository.loadServices(appTheme, language)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isComposeMigrationEnabled(): Boolean {
        // If the flag has no value, valueOrNull gives null, and the method then returns false.
        val enabled = devFeatureFlag.isEnabled(DevFeature.ENABLED_MENU_SERVICE_MIGRATION_COMPOSE).valueOrNull() as Boolean?
        return enabled ?: false
    }

    fun isUserIdentified(): Boolean {
        // A null result from storage counts as not identified.
        return userDetailStorage.isIdentified() ?: false
    }

    fun trackEvent(event: String?) {
        // Null or empty event names are not sent to analytics.
        if (!event.isNullOrEmpty()) {
            appEventAnalytics.uiEvent(event)
        }
    }
}
