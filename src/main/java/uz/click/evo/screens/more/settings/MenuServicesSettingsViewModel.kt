/*
 * Backs a screen where the user chooses which menu services to show and in what order. On creation
 * it starts a repository fetch and sync, reads the first saved id list, then observes menu
 * categories and turns each emission into a flat list of category and service rows plus a separate
 * list of selected services. addService, removeService and moveService edit those two lists inside
 * uiState, and saveSettings sends the selected ids in their current order to the repository and
 * reports success through sharedEvents.
 */
package uz.click.evo.screens.more.settings

import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.AppState
import assets.AssetsManager
import uz.click.evo.core.base.BaseViewModel
import exception.ApiException
import java.util.Collections
import java.util.UUID
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import state.MenuSettingsItem
import state.MenuSettingsServiceUiState
import state.MenuSettingsUiState
import state.mapMenuCategoryItem
import state.mapMenuServiceItem
import theme.AppThemeConfiguration
import uz.myid.android.sdk.SystemInteractor
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.repository.MenuServiceRepository

class MenuServicesSettingsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val appThemeConfiguration: AppThemeConfiguration,
    private val appState: AppState,
    val menuServiceRepository: MenuServiceRepository,
    private val settingsStorage: SettingsStorage,
    val assetManager: AssetsManager,
) : BaseViewModel() {
    /**
     * Banner visibility is read from settingsStorage once, at construction; after that,
     * dismissInfoBanner updates the storage and this state together.
     */
    val uiState = MutableStateFlow(
        MenuSettingsUiState(
            isInfoBannerVisible = !settingsStorage.isMenuServiceInfoBannerClosed()
        )
    )

    /**
     * Both values are fixed at construction, so every fetch and observation made by this instance
     * uses the theme and language that were current then.
     */
    val themeName: String = if (appState.isDarkTheme()) "dark" else "light"
    val languageCode: String = appThemeConfiguration.currentLanguageCode()

    /**
     * With no replay, an event emitted while nothing collects sharedEvents is not delivered later.
     */
    private val eventFlow = MutableSharedFlow<UiEvent>()
    val sharedEvents = eventFlow.asSharedFlow()

    /**
     * Stays null until the first value of savedServiceIdsFlow arrives; later values from that flow
     * are not read.
     */
    var savedServiceIds : Array<String>? = null

    init {
        syncMenuServices()
        // Categories are observed only after the first saved id list arrives, so every emission
        // is mapped with the saved selection.
        scope.launch {
            savedServiceIds = assetManager.savedServiceIdsFlow().first()
            observeMenuServices()
        }
    }

    private fun observeMenuServices() {
        menuServiceRepository.getMenuCategories(themeName, languageCode, includeServices = false)
            .filterNotNull()
            .onEach { menuCategories ->
                val items = mutableListOf<MenuSettingsItem>()
                // Holds copies of the selected rows, each marked editable and given a fresh random
                // dragKey on every emission.
                val editable = mutableListOf<MenuSettingsServiceUiState>()

                menuCategories.forEach { category ->
                    items.add(mapMenuCategoryItem(category))

                    category.services.forEach { serviceDto ->
                        val itemUi = mapMenuServiceItem(serviceDto, savedServiceIds ?: emptyArray())
                        items.add(itemUi)

                        if (itemUi.isSelected) {
                            editable.add(
                                itemUi.copy(
                                    isEditable = true,
                                    dragKey = UUID.randomUUID().toString()
                                )
                            )
                        }
                    }
                }

                // Each emission replaces items and services completely, so any add, remove or move
                // made since the last emission is lost. Services are sorted by sortOrder
                // descending, so a service with sortOrder 5 comes before one with 2.
                uiState.update {
                    it.copy(
                        isEditMode = true,
                        items = items.toPersistentList(),
                        services = editable.sortedByDescending { it.sortOrder }.toPersistentList()
                    )
                }
            }
            .launchIn(scope)
    }

    private fun syncMenuServices() {
        scope.launch {
            // The sync runs only after the fetch returns, because both calls run in turn inside
            // the same coroutine.
            menuServiceRepository.fetchMenuServices(themeName, languageCode)
            menuServiceRepository.syncPendingServices()
        }
    }

    /**
     * The indices are positions in visibleItems, but the move is applied to services. The moved
     * row is found there by id and shifted by the same offset through a chain of adjacent swaps.
     * For example, fromIndex 5, toIndex 3 and a services position of 2 give a target of 0, and the
     * swaps carry the row to the front. If the id is not found, indexOfFirst returns -1, the range
     * check fails and nothing changes.
     */
    fun moveService(fromIndex: Int, toIndex: Int) {
        if (fromIndex < 0 || toIndex < 0 || fromIndex == toIndex) return

        val visibleList = uiState.value.visibleItems
        val movedService = visibleList.getOrNull(fromIndex) as? MenuSettingsServiceUiState ?: return
        var trueFromIndex = uiState.value.services.indexOfFirst { it.id == movedService.id }
        val trueToIndex = (trueFromIndex + (toIndex - fromIndex))

        if (trueFromIndex in uiState.value.services.indices &&
            trueToIndex in uiState.value.services.indices) {
            val newList = uiState.value.services.toMutableList()
            if (trueFromIndex < trueToIndex) {
                for (i in trueFromIndex until trueToIndex) {
                    Collections.swap(newList, i, i + 1)
                }
            } else {
                for (i in trueFromIndex downTo trueToIndex + 1) {
                    Collections.swap(newList, i, i - 1)
                }
            }
            uiState.update { it.copy(services = newList.toPersistentList()) }
        }
    }

    fun addService(serviceId: String) {
        // Adding an id that is already selected does nothing. A new service goes to the end of
        // services. If the id has no row in items, both lists are written back unchanged.
        if (uiState.value.services.any { it.id == serviceId }) return

        val updatedItems = uiState.value.items.toMutableList()
        val updatedServices = uiState.value.services.toMutableList()

        val index = updatedItems.indexOfFirst { it is MenuSettingsServiceUiState && it.id == serviceId }
        if (index != -1) {
            val serviceItem = updatedItems[index] as MenuSettingsServiceUiState
            val updatedSelected = serviceItem.copy(isSelected = true)
            updatedItems[index] = updatedSelected

            updatedServices.add(
                updatedSelected.copy(
                    isEditable = true,
                    dragKey = UUID.randomUUID().toString()
                )
            )
        }

        uiState.update {
            it.copy(
                services = updatedServices.toPersistentList(),
                items = updatedItems.toPersistentList()
            )
        }
    }

    /**
     * Services are filtered even when items has no row for the id, so a selected service is still
     * removed.
     */
    fun removeService(serviceId: String) {
        val updatedItems = uiState.value.items.toMutableList()
        val index = updatedItems.indexOfFirst { it is MenuSettingsServiceUiState && it.id == serviceId }

        if (index != -1) {
            val serviceItem = updatedItems[index] as MenuSettingsServiceUiState
            updatedItems[index] = serviceItem.copy(isSelected = false)
        }

        val updatedServices = uiState.value.services.filterNot { it.id == serviceId }

        uiState.update {
            it.copy(
                items = updatedItems.toPersistentList(),
                services = updatedServices.toPersistentList()
            )
        }
    }

    fun saveSettings() {
        scope.launch {
            try {
                uiState.update { it.copy(isLoading = true) }
                // The ids are saved in the order of services, which is the order the user
                // arranged.
                val serviceIds = uiState.value.services.map { it.id }
                menuServiceRepository.saveMenuServiceIds(serviceIds)
                eventFlow.emit(UiEvent.SettingsSaved)
            } catch (exception: Exception) {
                // This error code carries a message that is shown on the screen itself
                if(exception is ApiException && exception.error.code == -33036) {
                    uiState.update {
                        it.copy(errorMessage = exception.error.message)
                    }
                } else {
                    handleError(exception)
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs after success, after a caught error and after cancellation,
            // so the loading flag is always cleared.
            uiState.update { it.copy(isLoading = false) }
        }
    }

    fun dismissInfoBanner() {
        settingsStorage.setMenuServiceInfoBannerClosed(true)
        uiState.update { it.copy(isInfoBannerVisible = false) }
    }

    fun exitEditMode() {
        // Only the error message is cleared; isEditMode keeps its value.
        uiState.update { it.copy(errorMessage = null) }
    }

    companion object
}
