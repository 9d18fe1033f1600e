/*
 * Mirrors two settings-store values, the shake switch and the chosen shake mode, into LiveData:
 * init loads each of them once, setOffline and selectAction write the store before they update
 * LiveData, and isActionsEnabled reads the switch directly.
 */
package uz.click.evo.ui.settings.shake

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.myid.android.sdk.ShakeMode

/**
 * The shake switch and the chosen shake action of the settings screen, kept in the settings store.
 */
class ShakeActionViewModel(
    private val settingsDataStore: SettingsDataStore,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Holds isShakeActionEnabled; it has no value until the init coroutine has read the store.
     */
    private val offline = MutableLiveData<Boolean>()
    private val action = MutableLiveData<ShakeMode?>()

    init {
        viewModelScope.launch {
            offline.value = settingsDataStore.isShakeActionEnabled.first()
            action.value = ShakeMode.from(settingsDataStore.currentShakeAction.first())
        }
    }

    /**
     * Blocks the calling thread until the store emits, which gives the current switch without
     * waiting for offlineEvent.
     */
    fun isActionsEnabled(): Boolean = runBlocking { settingsDataStore.isShakeActionEnabled.first() }

    fun offlineEvent(): LiveData<Boolean> = offline

    fun actionEvent(): LiveData<ShakeMode?> = action

    fun setOffline(enabled: Boolean) {
        viewModelScope.launch {
            settingsDataStore.setIsShakeActionEnabled(enabled)
            // Set only after the store write returns, so a failed write leaves the LiveData
            // unchanged.
            offline.value = enabled
            // The saved action is shown again (or cleared) once the switch has changed.
            action.value = ShakeMode.from(settingsDataStore.currentShakeAction.first())
        }
    }

    fun selectAction(shakeAction: ShakeMode) {
        viewModelScope.launch {
            // Saves the mode's name, which is the string ShakeMode.from receives back from
            // currentShakeAction.
            settingsDataStore.setCurrentShakeAction(shakeAction.name)
            action.value = shakeAction
        }
    }
}
