/*
 * Gives synchronous callers the widget settings held by a WidgetAppSettingStorage. Each setter and
 * getter wraps the matching suspend call or flow in runBlocking, so the calling thread waits until
 * that call finishes. Getters return only the first value their flow emits.
 */
package uz.click.evo.data.local.pref.store

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Blocking access to [WidgetAppSettingStorage].
 */
class ServiceWidgetAppStorageLegacy(private val widgetAppSettingStorage: WidgetAppSettingStorage) {

    /**
     * Returns whatever setFirstItem returns, once it completes; the other three slots and the
     * balance flag follow the same pattern.
     */
    fun setFirstItem(item: Any?) = runBlocking {
        widgetAppSettingStorage.setFirstItem(item)
    }

    val widgetItemFirst
        get() = runBlocking {
            // first() takes one emission and then cancels collection, so later changes to the
            // setting are not seen.
            widgetAppSettingStorage.widgetItemFirst.buffer(1).first()
        }

    fun setTwoItem(item: Any?) = runBlocking {
        widgetAppSettingStorage.setTwoItem(item)
    }

    val widgetItemTwo
        get() = runBlocking {
            widgetAppSettingStorage.widgetItemTwo.buffer(1).first()
        }

    fun setThreeItem(item: Any?) = runBlocking {
        widgetAppSettingStorage.setThreeItem(item)
    }

    val widgetItemThree
        get() = runBlocking {
            widgetAppSettingStorage.widgetItemThree.buffer(1).first()
        }

    fun setFourItem(item: Any?) = runBlocking {
        widgetAppSettingStorage.setFourItem(item)
    }

    val widgetItemFour
        get() = runBlocking {
            widgetAppSettingStorage.widgetItemFour.buffer(1).first()
        }

    val isVisibleBalanceWidget
        get() = runBlocking {
            // If the flow completes without emitting, first() throws NoSuchElementException.
            widgetAppSettingStorage.isVisibleBalanceWidget.buffer(1).first()
        }

    fun setVisibleBalanceWidget(item: Boolean) = runBlocking {
        widgetAppSettingStorage.setIsVisibleBalanceWidget(item)
    }
}
