/*
 * Keeps the home-widget settings in Preferences: a balance-visibility flag and four item slots,
 * each picked by a key that WidgetItem.fromKey maps to a slot. Reads go straight to Preferences.
 * Writes update Preferences first and then fire SingleLiveEvents, so observers reload only after
 * the new values are stored. Keys that map to no slot read as null and clear nothing.
 */
package uz.click.evo.ui.widget.settings

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.utils.livedata.SingleLiveEvent
import widget.WidgetItem
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences

class WidgetSettingsViewModel(
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Fired only by clearWidgetItem.
     */
    val widgetItemsEvent = SingleLiveEvent<Unit>()
    /**
     * Fired by both setVisibleBalanceWidget and clearWidgetItem, so a cleared slot also makes
     * observers refresh the balance.
     */
    val balanceUpdateEvent = SingleLiveEvent<Unit>()

    fun setVisibleBalanceWidget(value: Boolean) {
        Preferences.setVisibleBalanceWidget(value)
        balanceUpdateEvent.call()
    }

    /**
     * Returns the stored value of the slot matched by key, or null when fromKey matches no slot or
     * the slot is empty.
     */
    fun getWidgetItem(key: String): String? {
        when (WidgetItem.fromKey(key)) {
            WidgetItem.ITEM_ONE -> return Preferences.WidgetDetail.widgetItemFirst
            WidgetItem.ITEM_TWO -> return Preferences.WidgetDetail.widgetItemTwo
            WidgetItem.ITEM_THREE -> return Preferences.WidgetDetail.widgetItemThree
            WidgetItem.ITEM_FOUR -> return Preferences.WidgetDetail.widgetItemFour
            else -> return null
        }
    }

    /**
     * Read from Preferences on each call, so it reflects calls to setVisibleBalanceWidget.
     */
    fun isVisibleBalanceWidget(): Boolean {
        return Preferences.isVisibleBalanceWidget()
    }

    fun clearWidgetItem(service: String) {
        when (WidgetItem.fromKey(service)) {
            WidgetItem.ITEM_ONE -> Preferences.WidgetDetail.widgetItemFirst = null
            WidgetItem.ITEM_TWO -> Preferences.WidgetDetail.widgetItemTwo = null
            WidgetItem.ITEM_THREE -> Preferences.WidgetDetail.widgetItemThree = null
            WidgetItem.ITEM_FOUR -> Preferences.WidgetDetail.widgetItemFour = null
            else -> Unit
        }
        // Both events fire even when the key matched no slot and nothing was cleared.
        widgetItemsEvent.call()
        balanceUpdateEvent.call()
    }
}
