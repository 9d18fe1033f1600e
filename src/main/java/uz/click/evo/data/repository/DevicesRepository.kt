/*
 * Declares listing the active devices, removing one device by request, and removing all other
 * devices, each as a Single.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice

interface DevicesRepository {
    fun getDevices(): Single<List<ActiveDevice>>
    fun removeDevice(deviceRequest: RemoveDeviceRequest):Single<Response<Void>>
    fun removeAllOtherDevice():Single<Response<Void>>
}
