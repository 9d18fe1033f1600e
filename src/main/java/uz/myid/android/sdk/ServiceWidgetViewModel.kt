/*
 * Backs the settings for the balance widget by reading and writing its visibility flag and four
 * item slots in legacy storage. Changes are signalled through two LiveData flags. Slot keys are
 * resolved with ItemCount.findByAction, and an unknown key reads as null or resets nothing.
 */
package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.ServiceWidgetAppStorageLegacy
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy

class ServiceWidgetViewModel(
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val serviceWidgetAppStorage: ServiceWidgetAppStorageLegacy,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Only ever assigned true in this class.
     */
    val enabledState = MutableLiveData<Boolean>()
    val updatesState = MutableLiveData<Boolean>()

    /**
     * Read once at construction, so later calls to setServiceEnabled do not change this value.
     */
    val isWidgetEnabled: Boolean =
        serviceWidgetAppStorage.isVisibleBalanceWidget

    fun setServiceEnabled(value: Boolean) {
        serviceWidgetAppStorage.isVisibleBalanceWidget = value
        // Only updatesState is raised here. Setting value directly requires the main thread, as
        // LiveData does.
        updatesState.value = true
    }

    fun getServiceValue(key: String): Any? {
        return when (ItemCount.findByAction(key)) {
            ItemCount.ITEM_ONE -> serviceWidgetAppStorage.widgetItemFirst
            ItemCount.ITEM_TWO -> serviceWidgetAppStorage.widgetItemTwo
            ItemCount.ITEM_THREE -> serviceWidgetAppStorage.widgetItemThree
            ItemCount.ITEM_FOUR -> serviceWidgetAppStorage.widgetItemFour
            else -> null
        }
    }

    fun resetService(service: String) {
        when (ItemCount.findByAction(service)) {
            ItemCount.ITEM_ONE -> serviceWidgetAppStorage.setFirstItem(null)
            ItemCount.ITEM_TWO -> serviceWidgetAppStorage.setTwoItem(null)
            ItemCount.ITEM_THREE -> serviceWidgetAppStorage.setThreeItem(null)
            ItemCount.ITEM_FOUR -> serviceWidgetAppStorage.setFourItem(null)
            else -> {}
        }
        // Both flags are set to true even when the key matched no slot and nothing was reset.
        enabledState.value = true
        updatesState.value = true
    }
}
