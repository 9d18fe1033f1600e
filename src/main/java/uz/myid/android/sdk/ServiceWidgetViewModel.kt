package uz.myid.android.sdk

import androidx.lifecycle.MutableLiveData

class ServiceWidgetViewModel(
    private val settingsStorageLegacy: UserPreferences,
    private val serviceWidgetAppStorage: ServiceWidgetStorage,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    val enabledState = MutableLiveData<Boolean>()
    val updatesState = MutableLiveData<Boolean>()

    override val repository: SystemInteractor get() = systemInteractor

    /**
     * Read once at construction; later setServiceEnabled calls do not refresh this value.
     */
    val isWidgetEnabled: Boolean =
        serviceWidgetAppStorage.isEnabled()

    fun setServiceEnabled(value: Boolean) {
        serviceWidgetAppStorage.setEnabled(value)
        // LiveData.setValue must run on the main thread.
        updatesState.value = true
    }

    fun getServiceValue(key: String): Any? {
        // An unknown key yields null rather than throwing.
        return when (ItemType2.Companion.findByAction(key)) {
            ItemType2.ITEM_ONE -> serviceWidgetAppStorage.loadItems()
            ItemType2.ITEM_TWO -> serviceWidgetAppStorage.loadProfile()
            ItemType2.ITEM_THREE -> serviceWidgetAppStorage.loadSettings()
            ItemType2.ITEM_FOUR -> serviceWidgetAppStorage.loadHistory()
            else -> null
        }
    }

    fun resetService(service: String) {
        // An unknown service clears nothing, but both LiveData values are still set to true below.
        when (ItemType2.Companion.findByAction(service)) {
            ItemType2.ITEM_ONE -> serviceWidgetAppStorage.saveData(null)
            ItemType2.ITEM_TWO -> serviceWidgetAppStorage.clearData(null)
            ItemType2.ITEM_THREE -> serviceWidgetAppStorage.updateData(null)
            ItemType2.ITEM_FOUR -> serviceWidgetAppStorage.deleteData(null)
            else -> {}
        }
        enabledState.value = true
        updatesState.value = true
    }
}
