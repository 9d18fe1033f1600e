/*
 * Declares four widget item slots and a read-write balance-widget visibility flag. Each slot is
 * written through its own setter and read back through a read-only property.
 */
package uz.click.evo.data.local.pref.legacy

import javax.inject.Singleton

@Singleton
interface ServiceWidgetAppStorageLegacy {
    /**
     * Slot items are typed Any?, so callers must cast the value they read back.
     */
    fun setFirstItem(item: Any?)
    val widgetItemFirst: Any?
    fun setTwoItem(item: Any?)
    val widgetItemTwo: Any?
    fun setThreeItem(item: Any?)
    val widgetItemThree: Any?
    fun setFourItem(item: Any?)
    val widgetItemFour: Any?
    var isVisibleBalanceWidget: Boolean
}
