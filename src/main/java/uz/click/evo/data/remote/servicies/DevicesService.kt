/*
 * Declares Retrofit calls that list devices, revoke one device or revoke every device, each a POST
 * with an "id" header that defaults to RandomUtils.reqeustRandom(). The revoke calls return
 * Response<Void>, so the caller reads the HTTP status instead of a body.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest
import uz.click.evo.data.remote.response.devices.ActiveDevice

interface DevicesService {
    companion object {
        fun get(): DevicesService{
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstance().create(DevicesService::class.java)
        }
    }

    @POST("device.list")
    fun getDevices(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
    ): Single<List<ActiveDevice>>

    @POST("device.revoke.all")
    fun removeAllDevice(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /**
     * Because id comes before the body, a Kotlin caller who wants the default id must pass
     * removeDeviceRequest by name.
     */
    @POST("device.revoke")
    fun removeDevice(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body removeDeviceRequest: RemoveDeviceRequest
    ): Single<Response<Void>>
}
