/*
 * Declares the sign-in and registration operations, each returned as an RxJava Flowable, plus
 * region lookup, push-token registration, a verification call and a local data wipe.
 */
package uz.click.evo.data.repository

import io.reactivex.Flowable
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.remote.response.auth.AuthorizationResponse
import uz.click.evo.data.remote.response.auth.ConfirmDeviceResponse
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.auth.RegisterDeviceResponse

interface AuthRepository {

    fun auth(appVersion: String, datetime: Long, deviceId: String, password: String, phoneNumber: String): Flowable<AuthorizationResponse>

    fun registerDevice(appVersion: String,
                       deviceInfo: String,
                       deviceName: String,
                       imei: String,
                       phoneNum: String): Flowable<RegisterDeviceResponse>

    fun confirmDevice(confirm_token: String, deviceId: String, phoneNumber: String): Flowable<ConfirmDeviceResponse>

    /**
     * Only birthdate, gender, name, surname and regionCode may be null, while deviceId,
     * phoneNumber, pin and registerToken are required.
     */
    fun userRegistration(birthdate: Long?,
                         deviceId: String,
                         gender: Gender?,
                         name: String?,
                         surname: String?,
                         phoneNumber: String,
                         pin: String,
                         regionCode: String?,
                         registerToken: String,
                         openWallet: Boolean): Flowable<AuthorizationResponse>

    /**
     * Emits Void, so subscribers learn only of completion or error, not of any response body.
     */
    fun registerFcmToken(token: String, deviceId: String, phoneNumber: String): Flowable<Void>

    fun getRegionList(): Flowable<List<RegionResponse>>

    fun callVerificationIVR(): Flowable<Void>

    /**
     * Returns nothing and is not wrapped in a stream, so it runs synchronously on the caller's
     * thread.
     */
    fun clearAllData()
}
