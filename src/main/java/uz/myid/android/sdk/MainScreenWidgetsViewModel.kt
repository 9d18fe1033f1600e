/*
 * Holds the main-screen widget settings list in a state flow, loaded from the interactor at
 * construction, and lets the user reorder, hide or show widgets. Each edit builds a new list,
 * saves the full type order (and, for hide or show, the visibility) through the interactor, then
 * publishes the list and sets the changed flag. Hiding and showing re-sort the list so active
 * items come first.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

import java.util.Collections
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class MainScreenWidgetsViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val mainScreenWidgetsInteractor: MainScreenWidgetsInteractor,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    val state = MutableStateFlow(WidgetsState())
    private val mutableEvents = MutableSharedFlow<WidgetsSettingsEvent>()
    val events = mutableEvents.asSharedFlow()
    /**
     * Set to true by every successful move, hide or show, and never cleared in this class.
     */
    var changed = false
        private set

    init {
        loadWidgets()
    }

    fun resetTransientState() {
        state.update { it.copy(loading = false) }
    }

    fun loadWidgets() {
        // Each pair's second element becomes the item's active flag and its first the type,
        // matching the order used by copy(active, type) below.
        val items = mainScreenWidgetsInteractor.getWidgets().map {
            WidgetsSettingsItemState(
                it.second,
                it.first
            )
        }.toPersistentList()

        state.update {
            it.copy(items = items)
        }
    }

    fun moveWidget(from: Int, to: Int) {
        if (from == to) return

        // Active widgets are kept at the front, so their indices are valid in the full list
        val activeItems = state.value.items.filter { it.active }
        // Both positions must fall inside the active block; with three active items, moving from 0
        // to 3 is ignored.
        if (from !in activeItems.indices || to !in activeItems.indices) return

        val items = state.value.items.toMutableList()

        // This swaps rather than shifts: moving 0 to 2 in [A, B, C] gives [C, B, A].
        Collections.swap(items, from, to)

        val newOrder = items.map { it.type }
        mainScreenWidgetsInteractor.saveOrder(newOrder)

        state.update { it.copy(items = items.toPersistentList()) }
        changed = true
    }

    fun emitRefreshRequest() {
        // With no buffer, emit returns at once if nothing is collecting, so the event is then
        // lost.
        scope.launch {
            mutableEvents.emit(WidgetsSettingsEvent.Dismiss)
        }
    }

    fun hideWidget(type: MainScreenWidgets) {
        val index = state.value.items.indexOfFirst { it.type == type }
        if (index == -1) return

        val items = state.value.items.toMutableList()
        items[index] = items[index].copy(false, type)

        // sortedWith is stable, so hiding B in all-active [A, B, C] yields [A, C, B].
        val sorted = items.sortedWith(ActiveFirstOrderComparator())
        mainScreenWidgetsInteractor.setVisible(type, false)

        val newOrder = sorted.map { it.type }
        mainScreenWidgetsInteractor.saveOrder(newOrder)

        state.update { it.copy(items = sorted.toPersistentList()) }
        changed = true
    }

    fun showLoading() {
        state.update {
            it.copy(loading = true)
        }
    }

    fun showWidget(type: MainScreenWidgets) {
        val index = state.value.items.indexOfFirst { it.type == type }
        if (index == -1) return

        val items = state.value.items.toMutableList()
        items[index] = items[index].copy(true, type)

        // Showing C in [A, B(hidden), C(hidden)] yields [A, C, B], since C keeps its place
        // relative to A.
        val sorted = items.sortedWith(ActiveFirstComparator())
        mainScreenWidgetsInteractor.setVisible(type, true)

        val newOrder = sorted.map { it.type }
        mainScreenWidgetsInteractor.saveOrder(newOrder)

        state.update { it.copy(items = sorted.toPersistentList()) }
        changed = true
    }

    class ActiveFirstComparator : Comparator<WidgetsSettingsItemState> {
        override fun compare(
            a: WidgetsSettingsItemState,
            b: WidgetsSettingsItemState
        ): Int {
            // Arguments are reversed so that true sorts before false.
            return compareValues(b.active, a.active)
        }
    }

    class ActiveFirstOrderComparator : Comparator<WidgetsSettingsItemState> {
        override fun compare(
            a: WidgetsSettingsItemState,
            b: WidgetsSettingsItemState
        ): Int {
            return compareValues(b.active, a.active)
        }
    }
}
