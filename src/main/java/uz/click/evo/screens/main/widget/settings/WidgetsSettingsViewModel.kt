/*
 * Keeps the editable list of home-screen widgets and mirrors each user change into the widget
 * interactor. The list is read once from the interactor on creation, then enable, disable and move
 * each rebuild it, persist the new flag and order, and publish it through the state flow. One-off
 * navigation is sent through a separate event flow.
 */
package uz.click.evo.screens.main.widget.settings

import androidx.lifecycle.viewModelScope

import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.WidgetItem
import model.WidgetsSettingsState
import uz.myid.android.sdk.AnalyticsTracker
import usecase.MainScreenWidgetsInteractor
import uz.myid.android.sdk.SystemInteractor
import util.toContactList
import domain.WidgetType
import java.util.Collections

/**
 * ViewModel для экрана настроек виджетов главного экрана.
 * Управляет состоянием виджетов пользователя - включение/отключение и порядок отображения.
 * 
 * @see MainScreenWidgetsInteractor для управления состоянием виджетов
 */
class WidgetsSettingsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val mainScreenWidgetsInteractor: MainScreenWidgetsInteractor
) : BaseViewModel() {

    /**
     * Single source of truth for the screen; each mutator reads its value, builds a new list and
     * replaces it with update.
     */
    private val _state = MutableStateFlow(WidgetsSettingsState())
    val state = _state

    /**
     * No replay or buffer, so a GoToSettings emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val eventFlow = _events.asSharedFlow()

    /**
     * Becomes true after any successful enable, disable or move and is never reset here.
     */
    var modified : Boolean = false
        private set

    init {
        loadWidgets()
    }

    fun loadWidgets() {
        // Each (type, isEnabled) pair keeps the interactor's order.
        val widgetPairs = mainScreenWidgetsInteractor.getWidgets()
        val items = widgetPairs.map { (type, isEnabled) -> WidgetItem(isEnabled, type) }
        _state.update { it.copy(items = items.toContactList()) }
    }

    fun enableWidget(type: WidgetType) {
        val currentItems = _state.value.items
        val index = currentItems.indexOfFirst { it.type == type }
        // An unknown type leaves state, storage and the modified flag untouched.
        if (index == -1) {
            return
        }

        val updatedList = currentItems.toMutableList().apply {
            this[index] = this[index].copy(enabled = true)
        }

        // Stable sort moves enabled items to the front while keeping their relative order, e.g. [A
        // on, B off, C on] gives [A, C, B].
        val sorted = updatedList.sortedWith(EnabledFirstComparator())

        // Both the flag and the full resulting order are saved before the screen state changes.
        mainScreenWidgetsInteractor.setWidgetEnabled(type, true)
        mainScreenWidgetsInteractor.saveOrder(sorted.map { it.type })

        _state.update { it.copy(items = sorted.toContactList()) }
        modified = true
    }

    fun disableWidget(type: WidgetType) {
        val currentItems = _state.value.items
        val index = currentItems.indexOfFirst { it.type == type }
        if (index == -1) {
            return
        }

        val updatedList = currentItems.toMutableList().apply {
            this[index] = this[index].copy(enabled = false)
        }

        // Same ordering as on enable, so the disabled item drops behind every enabled one.
        val sorted = updatedList.sortedWith(EnabledFirstAltComparator())

        mainScreenWidgetsInteractor.setWidgetEnabled(type, false)
        mainScreenWidgetsInteractor.saveOrder(sorted.map { it.type })

        _state.update { it.copy(items = sorted.toContactList()) }
        modified = true
    }

    fun moveWidget(from: Int, to: Int) {
        if (from == to) return
        val currentState = _state.value
        val enabledItems = currentState.items.filter { it.enabled }
        // Both positions must be below the number of enabled items, e.g. with 3 enabled only 0..2
        // are accepted.
        if (from !in enabledItems.indices || to !in enabledItems.indices) return

        val updatedList = currentState.items.toMutableList()
        // The swap runs on the full list, so the saved order covers disabled items too.
        Collections.swap(updatedList, from, to)

        mainScreenWidgetsInteractor.saveOrder(updatedList.map { it.type })

        _state.update { it.copy(items = updatedList.toContactList()) }
        modified = true
    }

    fun showLoading() {
        _state.update { it.copy(isLoading = true) }
    }

    fun hideLoading() {
        _state.update { it.copy(isLoading = false) }
    }

    fun emitSettingsEvent() {
        viewModelScope.launch {
            _events.emit(UiEvent.GoToSettings)
        }
    }

    /**
     * Comparator для сортировки виджетов: включенные виджеты отображаются выше.
     * Используется в методе [enableWidget] при включении виджета.
     */
    private class EnabledFirstComparator : Comparator<WidgetItem> {
        /**
         * Returns negative when only o1 is enabled, because false sorts before true and the
         * arguments are reversed.
         */
        override fun compare(o1: WidgetItem, o2: WidgetItem): Int {
            // Сначала enabled = true, потом false. Но порядок включенных не меняется.
            return compareValues(o2.enabled, o1.enabled)
        }
    }

    /**
     * Альтернативный Comparator для сортировки виджетов: включенные элементы отображаются выше.
     * Используется в методе [disableWidget] при отключении виджета.
     */
    private class EnabledFirstAltComparator : Comparator<WidgetItem> {
        override fun compare(o1: WidgetItem, o2: WidgetItem): Int {
            return compareValues(o2.enabled, o1.enabled)
        }
    }
}
