package uz.click.evo.ui.more.settings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.MenuServiceRepository
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.ConfirmApi2

/**
 * The menu services' widgets settings (MenuServiceWidgetsSettingsActivity), written from the screen's
 * calls: the chosen services (the menu's favourites, in their order) above the whole menu by
 * category; a service is chosen from the menu, a chosen one toggled off or on, dragged to another
 * place, or all changes reset; saving sends the chosen ones in their order (the favourites' store,
 * the server's favourite list) and closes the screen. A failed load or save shows its message.
 */
class ServiceWidgetsViewModel(
    private val menuServiceRepository: MenuServiceRepository,
    private val favorites: ConfirmApi2,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    private val _state = MutableStateFlow(ServiceWidgetsState())
    val state: StateFlow<ServiceWidgetsState> = _state.asStateFlow()

    val infoMessage = SingleLiveEvent<String>()
    val closeEvent = SingleLiveEvent<Boolean>()

    private var categories: List<Pair<String, List<SearchItem>>> = emptyList()
    private var stored: List<String> = emptyList()
    private val chosen = mutableListOf<SearchItem>()

    init {
        scope.launch {
            try {
                categories = menuServiceRepository.getAllServices()
                    .map { category -> category.name to category.services.map { SearchItem(it.id, it.title, it.icon) } }
                favorites.syncFavorites()
                stored = favorites.observeFavoriteIds().first().toList()
                resetOptions()
            } catch (e: Exception) {
                infoMessage.value = e.message.orEmpty()
            }
        }
    }

    /** A service of the menu chosen: it goes to the end of the chosen ones, once. */
    fun selectOption(item: SearchItem) {
        if (chosen.none { it.id == item.id }) chosen.add(item)
        publish()
    }

    /** A chosen service taken out, or a not chosen one added. */
    fun toggleOption(item: SearchItem) {
        if (!chosen.removeAll { it.id == item.id }) chosen.add(item)
        publish()
    }

    /** Back to the stored choice. */
    fun resetOptions() {
        val services = categories.flatMap { it.second }.associateBy { it.id }
        chosen.clear()
        chosen.addAll(stored.mapNotNull { services[it] })
        publish()
    }

    /** [from] and [to] count from the first chosen service; out of range does nothing. */
    fun moveOption(from: Int, to: Int) {
        if (from !in chosen.indices || to !in chosen.indices || from == to) return
        chosen.add(to, chosen.removeAt(from))
        publish()
    }

    fun saveChanges() {
        scope.launch {
            try {
                val ids = chosen.map { it.id }
                favorites.saveFavoritesOrder(ids)
                stored = ids
                publish()
                closeEvent.value = true
            } catch (e: Exception) {
                infoMessage.value = e.message.orEmpty()
            }
        }
    }

    private fun publish() {
        val ids = chosen.map { it.id }
        val items = mutableListOf<ServiceWidgetListItem>(WidgetOptionsHeader)
        chosen.mapTo(items) { WidgetOptionItem(it) }
        categories.forEach { (name, services) ->
            items.add(WidgetCategoryItem(name))
            services.mapTo(items) { WidgetServiceItem(it, it.id in ids) }
        }
        _state.value = ServiceWidgetsState(items, ids != stored)
    }
}

data class ServiceWidgetsState(val items: List<ServiceWidgetListItem> = emptyList(), val hasChanges: Boolean = false)

/** A service as the widgets settings show it. */
data class SearchItem(val id: String, val title: String, val icon: String)

/** A row or cell of the widgets settings' list. */
sealed interface ServiceWidgetListItem

/** The chosen services' title with the reset button. */
data object WidgetOptionsHeader : ServiceWidgetListItem

/** A chosen service (a cell that can be dragged). */
data class WidgetOptionItem(val item: SearchItem) : ServiceWidgetListItem

/** A category's title above its services. */
data class WidgetCategoryItem(val name: String) : ServiceWidgetListItem

/** A service of the menu, marked when chosen. */
data class WidgetServiceItem(val item: SearchItem, val isSelected: Boolean) : ServiceWidgetListItem
