/*
 * Declares the device operations for settings: listing active devices and removing one device or
 * all of them, each as a Single.
 */
package uz.click.evo.ui.settings.devices

import io.reactivex.Single
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice

interface DevicesInteractor {

    fun getDevices(): Single<List<ActiveDevice>>
    fun removeDevice(request: RemoveDeviceRequest): Single<Boolean>
    fun removeAllDevice(): Single<Boolean>

}
