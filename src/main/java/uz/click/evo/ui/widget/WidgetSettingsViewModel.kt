/*
 * Lets a widget settings screen clear any of four widget item slots stored in Preferences, read a
 * slot back by key, and toggle whether the widget shows the balance. Each change is written
 * straight to Preferences and then fires updateWidget. removeService also fires updateUI, so
 * observers re-render only after the stored state has changed.
 */
package uz.click.evo.ui.widget

import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.widgets.WidgetActions
import uz.click.evo.data.local.pref.Preferences

class WidgetSettingsViewModel : BaseViewModel() {
    val updateUI = LiveEvent<Boolean>()
    val updateWidget = LiveEvent<Boolean>()
    /**
     * Read from Preferences on each access, so isVisibleBalance reflects what changeVisibleBalance
     * last wrote.
     */
    private val visibleBalance get() = Preferences.isVisibleBalanceWidget

    fun removeService(service: String) {
        // A key that maps to no slot changes nothing, but both events still fire.
        when (WidgetActions.getWidgetAction(service)) {
            WidgetActions.ITEM_ONE -> Preferences.WidgetDetail.widgetItemFirst = null
            WidgetActions.ITEM_TWO -> Preferences.WidgetDetail.widgetItemTwo = null
            WidgetActions.ITEM_THREE -> Preferences.WidgetDetail.widgetItemThree = null
            WidgetActions.ITEM_FOUR -> Preferences.WidgetDetail.widgetItemFour = null
            else -> {}
        }
        updateUI.call()
        updateWidget.call()
    }

    fun isVisibleBalance(): Boolean {
        return visibleBalance
    }

    fun changeVisibleBalance(value: Boolean) {
        Preferences.isVisibleBalanceWidget = value
        updateWidget.call()
    }

    /**
     * Returns null both for an unknown key and for a slot that was cleared.
     */
    fun getWidgetItem(key: String): Any? {
        return when (WidgetActions.getWidgetAction(key)) {
            WidgetActions.ITEM_ONE -> Preferences.WidgetDetail.widgetItemFirst
            WidgetActions.ITEM_TWO -> Preferences.WidgetDetail.widgetItemTwo
            WidgetActions.ITEM_THREE -> Preferences.WidgetDetail.widgetItemThree
            WidgetActions.ITEM_FOUR -> Preferences.WidgetDetail.widgetItemFour
            else -> null
        }
    }
}
