package uz.myid.android.sdk

import uz.click.evo.data.remote.request.devices.RemoveDeviceRequest

/**
 * Each call's id defaults to AppConfig2.userIdProvider.getId(), evaluated at call time, and may be
 * null.
 */
interface DeviceApi {

    @x7i("device.list")
    suspend fun getTrustedDevices(
        @ydb("id") id: Long? = AppConfig2.userIdProvider.getId()
    ): List<TrustedDevice>


    @x7i("device.revoke")
    suspend fun removeDevice(
        @ydb("id") id: Long? = AppConfig2.userIdProvider.getId(),
        @ul2 removeDeviceRequest: RemoveDeviceRequest,
    ): wjl<Void>


    @x7i("device.revoke.all")
    suspend fun removeAllDevice(
        @ydb("id") id: Long? = AppConfig2.userIdProvider.getId()
    ): wjl<Void>
}
