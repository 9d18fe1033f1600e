/*
 * Declares Retrofit suspend POST endpoints that list trusted devices, revoke one device described
 * by a request body, and revoke all devices, each sending an "id" header.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest

/**
 * Each call's id defaults to RandomUtils.reqeustRandom(), evaluated at call time, and may be
 * null.
 */
interface DeviceApi {

    @POST("device.list")
    suspend fun getTrustedDevices(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<TrustedDevice>


    /**
     * Returns the raw Response with no body, so callers must check the HTTP status themselves.
     */
    @POST("device.revoke")
    suspend fun removeDevice(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body removeDeviceRequest: RemoveDeviceRequest,
    ): Response<Void>


    @POST("device.revoke.all")
    suspend fun removeAllDevice(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Response<Void>
}
