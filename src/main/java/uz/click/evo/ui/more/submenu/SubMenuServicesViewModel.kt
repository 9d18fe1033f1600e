/*
 * Builds the state for a screen listing one sub-menu's services. On creation, the service id,
 * theme and language are written into the state first, because the load request and the group
 * subscription both read them back from it. The load request only toggles isLoading, while the
 * subscribed flow fills in the title and services.
 */
package uz.click.evo.ui.more.submenu

import androidx.lifecycle.SavedStateHandle
import base.ThemedViewModel
import mapper.toServiceItem
import uistate.SubMenuServicesUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import core.AppThemeConfiguration
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.MenuServiceRepository
import uz.myid.android.sdk.AppState

class SubMenuServicesViewModel(
    private val repository: MenuServiceRepository,
    private val savedStateHandle: SavedStateHandle,
    private val appState: AppState,
    appThemeConfig: AppThemeConfiguration,
    loggingManager: LoggingManager
) : ThemedViewModel(appThemeConfig, loggingManager) {

    /**
     * Single holder of the screen state. Every change goes through update, which swaps in a
     * modified copy.
     */
    private val uiState = MutableStateFlow(SubMenuServicesUiState())
    val uiStateFlow: StateFlow<SubMenuServicesUiState> = uiState.asStateFlow()

    /**
     * The order matters: loadSelectedService must run first, or the two later calls would read the
     * default serviceId, theme and language.
     */
    init {
        loadSelectedService()
        fetchServices()
        collectGroupServices()
    }

    private fun collectGroupServices() {
        // The arguments are read once here, so this subscription stays tied to the values set
        // during init even if the state changes later.
        repository.menuGroupsFlow(uiState.value.serviceId, uiState.value.theme, uiState.value.language)
            .distinctUntilChanged()
            .onEach { group ->
                val services = group.services.map {
                    it.toServiceItem()
                }
                // Each emitted group is mapped in full before this update, so the title and
                // services change together in a single state change.
                uiState.update {
                    it.copy(
                        title = group.title,
                        services = services
                    )
                }
            }.launchIn(scope)
    }

    private fun loadSelectedService() {
        // A missing key gives an empty id rather than null.
        val id = savedStateHandle.get<String>("key_service_id")
            .orEmpty()
        val theme = if (appState.isDarkTheme()) "dark" else "light"
        uiState.update {
            it.copy(
                serviceId = id,
                theme = theme,
                language = currentLanguage()
            )
        }
    }

    private fun fetchServices() {
        uiState.update {
            it.copy(isLoading = true)
        }
        // The result of loadMenuGroups is not used. The services shown on screen come from the
        // flow subscribed in collectGroupServices, not from this call.
        scope.launch {
            repository.loadMenuGroups(
                menuId = uiState.value.serviceId,
                theme = uiState.value.theme,
                language = uiState.value.language
            )
        }.invokeOnCompletion {
            // The completion handler runs whether the job completes, fails or is cancelled, so
            // isLoading is cleared in every case.
            uiState.update {
                it.copy(isLoading = false)
            }
        }
    }
}
