/*
 * Adapts a coroutine-based widget settings data store to the synchronous legacy interface. Every
 * read and write is wrapped in runBlocking, so each call blocks the calling thread until the store
 * finishes. Setters pass the item straight to the matching store setter. Getters collect only the
 * first value emitted by that slot's flow.
 */
package uz.click.evo.data.local.pref.legacy

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore
import javax.inject.Singleton

@Singleton
class ServiceWidgetAppStorageLegacyImpl(
    private val widgetAppSettingDataStore: WidgetAppSettingDataStore,
) : ServiceWidgetAppStorageLegacy {
    override fun setFirstItem(item: Any?) {
        runBlocking { widgetAppSettingDataStore.setFirstItem(item) }
    }

    /**
     * firstOrNull returns null if the flow completes without emitting, so an empty slot reads as
     * null. After the first value, collection is cancelled.
     */
    override val widgetItemFirst: Any?
        get() = runBlocking { widgetAppSettingDataStore.widgetItemFirst.buffer(1).firstOrNull() }

    override fun setTwoItem(item: Any?) {
        runBlocking { widgetAppSettingDataStore.setTwoItem(item) }
    }

    override val widgetItemTwo: Any?
        get() = runBlocking { widgetAppSettingDataStore.widgetItemTwo.buffer(1).firstOrNull() }

    override fun setThreeItem(item: Any?) {
        runBlocking { widgetAppSettingDataStore.setThreeItem(item) }
    }

    override val widgetItemThree: Any?
        get() = runBlocking { widgetAppSettingDataStore.widgetItemThree.buffer(1).firstOrNull() }

    override fun setFourItem(item: Any?) {
        runBlocking { widgetAppSettingDataStore.setFourItem(item) }
    }

    override val widgetItemFour: Any?
        get() = runBlocking { widgetAppSettingDataStore.widgetItemFour.buffer(1).firstOrNull() }

    /**
     * Unlike the slot getters, this getter uses first, which throws NoSuchElementException if the
     * flow completes without emitting.
     */
    override var isVisibleBalanceWidget: Boolean
        get() = runBlocking { widgetAppSettingDataStore.isVisibleBalanceWidget.buffer(1).first() }
        set(value) {
            runBlocking { widgetAppSettingDataStore.setIsVisibleBalanceWidget(value) }
        }
}
