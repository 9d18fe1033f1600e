/*
 * Implements the device operations by delegating to one lazily created devices repository and
 * reducing each removal response to true.
 */
package uz.click.evo.ui.settings.devices

import io.reactivex.Single
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice
import uz.click.evo.data.repository.DevicesRepositoryImpl

class DevicesInteractorImpl: DevicesInteractor {

    private val repository : DevicesRepositoryImpl by lazy { DevicesRepositoryImpl() }

    override fun getDevices(): Single<List<ActiveDevice>> {
        return repository.getDevices()
    }

    override fun removeDevice(request: RemoveDeviceRequest): Single<Boolean> {
        // Any successful response maps to true and a failure arrives as the Single's error, so
        // false is never emitted.
        return repository.removeDevice(request).map {
            true
        }
    }

    override fun removeAllDevice(): Single<Boolean> {
        return repository.removeAllOtherDevice().map { true }
    }
}
