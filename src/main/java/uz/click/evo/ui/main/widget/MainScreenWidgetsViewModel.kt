/*
 * Builds the list for a widget-settings screen: one header, an enabled section and a disabled
 * section, taken from WidgetItems.getAllWidgets. loadWidgets fills allWidgets and splits it into
 * activeWidgets and inactiveWidgets. enableWidget and disableWidget move one item between those
 * two lists, rebuild allWidgets as active followed by inactive, renumber positions and save the
 * order through the interactor before rebuilding the screen list. reorderWidgets assigns positions
 * from a given order and re-sorts all three lists. The first loadWidgets records a baseline order
 * that hasOrderChanged compares against.
 */
package uz.click.evo.ui.main.widget

import ci.Strings
import uz.click.evo.core.base.BaseViewModel
import lj.WidgetsInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import pm.WidgetHeader
import pm.WidgetItem
import pm.WidgetItems
import pm.WidgetSection
import uz.click.evo.core.base.LoggingManager
import xi.Widget

class MainScreenWidgetsViewModel(
    private val interactor: WidgetsInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Receives the whole flattened list that publishWidgets builds.
     */
    val widgetsLiveData = SingleLiveEvent<List<WidgetItem>>()
    /**
     * Every item in display order; after enableWidget or disableWidget its index equals each
     * item's position.
     */
    private val allWidgets = mutableListOf<WidgetItem>()
    private val activeWidgets = mutableListOf<WidgetItem>()
    private val inactiveWidgets = mutableListOf<WidgetItem>()
    val toggleLiveData = SingleLiveEvent<Any?>()

    // Order of the enabled widgets as first loaded, used to detect changes
    private var initialOrder: List<Widget>? = null

    /**
     * The list holds the header, a section title, the active items, a second section title and the
     * inactive items, so two enabled and one disabled widget give six entries (1+1+2+1+1).
     */
    private fun publishWidgets() {
        val items = mutableListOf<WidgetItem>()
        items.add(WidgetHeader(Strings.widgetsHeaderTitle))
        items.add(WidgetSection(Strings.enabledWidgetsTitle))
        items.addAll(activeWidgets)
        items.add(WidgetSection(Strings.disabledWidgetsTitle))
        items.addAll(inactiveWidgets)
        widgetsLiveData.m(items)
    }

    fun loadWidgets() {
        val widgets = WidgetItems.getAllWidgets()
        allWidgets.clear()
        allWidgets.addAll(widgets)
        activeWidgets.clear()
        inactiveWidgets.clear()
        activeWidgets.addAll(widgets.filter { it.isEnabled })
        inactiveWidgets.addAll(widgets.filter { !it.isEnabled })
        // Only the first load sets the baseline, so later reloads still compare against the order
        // seen when the screen opened.
        if (initialOrder == null) {
            initialOrder = activeWidgets.map { it.widget }
        }
        publishWidgets()
    }

    /**
     * Compares the enabled items of allWidgets, in list order, with the baseline; before any load
     * the baseline is null, so the empty current list differs and the result is true.
     */
    fun hasOrderChanged(): Boolean {
        val currentOrder = allWidgets.filter { it.isEnabled }.map { it.widget }
        return currentOrder != initialOrder
    }

    fun enableWidget(widget: Widget) {
        interactor.setWidgetEnabled(widget, true)
        // If the widget is not among the inactive items the lists stay as they are, but the
        // interactor call and the order save still run.
        val item = inactiveWidgets.find { it.widget == widget }
        if (item != null) {
            item.isEnabled = true
            inactiveWidgets.remove(item)
            // A newly enabled widget joins the end of the enabled group.
            activeWidgets.add(item)
        }
        allWidgets.clear()
        allWidgets.addAll(activeWidgets)
        allWidgets.addAll(inactiveWidgets)
        // Positions count from 0 across the combined list, so three enabled and two disabled
        // widgets get 0 to 2 and 3 to 4.
        for (i in allWidgets.indices) {
            allWidgets[i].position = i
        }
        interactor.saveOrder(allWidgets.map { it.widget })
        publishWidgets()
    }

    fun disableWidget(widget: Widget) {
        interactor.setWidgetEnabled(widget, false)
        val item = activeWidgets.find { it.widget == widget }
        if (item != null) {
            item.isEnabled = false
            activeWidgets.remove(item)
            // A newly disabled widget goes to the top of the disabled group.
            inactiveWidgets.add(0, item)
        }
        allWidgets.clear()
        allWidgets.addAll(activeWidgets)
        allWidgets.addAll(inactiveWidgets)
        for (i in allWidgets.indices) {
            allWidgets[i].position = i
        }
        interactor.saveOrder(allWidgets.map { it.widget })
        publishWidgets()
    }

    /**
     * Each widget gets its index in the given list as its position, both locally and through the
     * interactor; items of allWidgets not in the list keep their old position.
     */
    fun reorderWidgets(widgets: List<Widget>) {
        for (i in widgets.indices) {
            for (j in allWidgets.indices) {
                if (widgets[i] == allWidgets[j].widget) {
                    allWidgets[j].position = i
                    break
                }
            }
            interactor.setWidgetPosition(widgets[i], i)
        }
        if (allWidgets.size > 1) {
            // sortWith is stable, so items with equal positions keep their current relative order.
            allWidgets.sortWith(PositionComparator())
        }
        // The groups are rebuilt from the sorted list, but publishWidgets is not called here.
        activeWidgets.clear()
        inactiveWidgets.clear()
        activeWidgets.addAll(allWidgets.filter { it.isEnabled })
        inactiveWidgets.addAll(allWidgets.filter { !it.isEnabled })
    }

    /**
     * Orders items by ascending position.
     */
    class PositionComparator : Comparator<WidgetItem> {
        override fun compare(o1: WidgetItem, o2: WidgetItem): Int {
            return compareValues(o1.position, o2.position)
        }
    }
}
