/*
 * Maps each DevicesRepository call one-to-one onto DevicesService and adds
 * retryUntilNetworkSuccess, with no caching or local storage. The service defaults to
 * DevicesService.get() and can be replaced through the constructor.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice
import uz.click.evo.data.remote.servicies.DevicesService

class DevicesRepositoryImpl(private val httpService: DevicesService = DevicesService.get()) :
    DevicesRepository {

    override fun getDevices(): Single<List<ActiveDevice>> {
        return httpService.getDevices().retryUntilNetworkSuccess()
    }

    override fun removeDevice(deviceRequest: RemoveDeviceRequest): Single<Response<Void>> {
        return httpService.removeDevice(removeDeviceRequest = deviceRequest).retryUntilNetworkSuccess()
    }

    /**
     * Backed by the service method removeAllDevice.
     */
    override fun removeAllOtherDevice(): Single<Response<Void>> {
        return httpService.removeAllDevice().retryUntilNetworkSuccess()
    }
}
