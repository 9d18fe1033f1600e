/*
 * Holds the active-device list and a loading flag for the devices screen. The loading flag starts
 * true. loadDevices awaits the repository's Rx call and clears the flag whether or not the call
 * succeeds. The removal actions set the flag to true, attempt the removal, and then reload the
 * list regardless of the outcome.
 */
package uz.click.evo.ui.settings.devices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice
import uz.click.evo.data.repository.DevicesRepository

class DevicesViewModel(
    private val repository: DevicesRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    private val devices = MutableLiveData<List<ActiveDevice>>()
    private var loading = MutableLiveData<Boolean>()

    init {
        loading.value = true
    }

    fun getDevices(): MutableLiveData<List<ActiveDevice>> {
        return devices
    }

    fun loadDevices() {
        viewModelScope.launch {
            // On failure, the previous list is kept and only the loading flag changes.
            val devices = try {
                repository.getDevices().await()
            } catch (e: Exception) {
                loading.postValue(false)
                return@launch
            }

            loading.postValue(false)

            // The list is set right away on the main thread, but loading false was only posted.
            // Observers can therefore see the new list before the flag clears.
            withContext(Dispatchers.Main) {
                this@DevicesViewModel.devices.value = devices
            }
        }
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun logoutOtherDevices() {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                repository.removeAllOtherDevice().await()
            } catch (e: Exception) {
                // The list is reloaded below either way.
            }

            // loadDevices starts its own coroutine, so this one ends here. The loading flag stays
            // true until that fetch finishes.
            loadDevices()
        }
    }

    fun removeDevice(deviceId: String, appType: String) {
        viewModelScope.launch {
            loading.postValue(true)
            try {
                repository.removeDevice(RemoveDeviceRequest(deviceId, appType)).await()
            } catch (e: Exception) {
                // The list is reloaded below either way.
            }

            loadDevices()
        }
    }
}
