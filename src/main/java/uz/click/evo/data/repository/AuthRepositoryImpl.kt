/*
 * Implements the auth operations by packing each call's arguments into a request object, sending
 * it through AuthService and returning its Flowable, with the local EvoDatabase used only to clear
 * stored data. Both dependencies default to shared instances from AuthService.get() and
 * LocalDatabase.getInstanceDatabase(), so callers can pass their own.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Flowable
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.request.auth.AuthorizationRequest
import uz.click.evo.data.remote.request.auth.ConfirmDeviceRequest
import uz.click.evo.data.remote.request.auth.RegisterDeviceRequest
import uz.click.evo.data.remote.request.auth.RegisterPushTokenRequest
import uz.click.evo.data.remote.request.auth.UserRegistrationRequest
import uz.click.evo.data.remote.response.auth.AuthorizationResponse
import uz.click.evo.data.remote.response.auth.ConfirmDeviceResponse
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.remote.response.auth.RegisterDeviceResponse
import uz.click.evo.data.remote.servicies.AuthService

class AuthRepositoryImpl(
    private val httpService: AuthService = AuthService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : AuthRepository {

    /**
     * Every remote call except callVerificationIVR is piped through retryUntilNetworkSuccess
     * before being returned.
     */
    override fun auth(appVersion: String, datetime: Long, deviceId: String, password: String, phoneNumber: String): Flowable<AuthorizationResponse> {
        return httpService.authorization(AuthorizationRequest(appVersion, datetime, deviceId, password, phoneNumber)).retryUntilNetworkSuccess()
    }

    override fun registerDevice(appVersion: String, deviceInfo: String, deviceName: String, imei: String, phoneNum: String): Flowable<RegisterDeviceResponse> {
        // The fourth request field is the fixed value 1, not a caller argument, so every device is
        // registered with the same value there.
        return httpService.registerDevice(
            RegisterDeviceRequest(
                appVersion,
                deviceInfo,
                deviceName,
                1,
                imei,
                phoneNum
            )
        ).retryUntilNetworkSuccess()
    }

    override fun confirmDevice(confirm_token: String, deviceId: String, phoneNumber: String): Flowable<ConfirmDeviceResponse> {
        return httpService.confirmDevice(
            ConfirmDeviceRequest(
                confirm_token,
                deviceId,
                phoneNumber
            )
        ).retryUntilNetworkSuccess()
    }

    /**
     * Arguments are reordered for the request: surname moves after registerToken, and gender is
     * reduced to its abbr, so a null gender is sent as null.
     */
    override fun userRegistration(birthdate: Long?, deviceId: String, gender: Gender?, name: String?, surname: String?, phoneNumber: String, pin: String, regionCode: String?, registerToken: String, openWallet: Boolean): Flowable<AuthorizationResponse> {
        return httpService.userRegistration(
            UserRegistrationRequest(
                birthdate,
                deviceId,
                gender?.abbr,
                name,
                phoneNumber,
                pin,
                regionCode,
                registerToken,
                surname,
                openWallet
            )
        ).retryUntilNetworkSuccess()
    }

    override fun registerFcmToken(token: String, deviceId: String, phoneNumber: String): Flowable<Void> {
        // The request takes deviceId, phoneNumber and token in that order, unlike this method's
        // token-first signature.
        return httpService.registerPushNotification(RegisterPushTokenRequest(deviceId, phoneNumber, token)).retryUntilNetworkSuccess()
    }

    override fun getRegionList(): Flowable<List<RegionResponse>> {
        return httpService.getRegionList().retryUntilNetworkSuccess()
    }

    override fun callVerificationIVR(): Flowable<Void> {
        // Returned without retryUntilNetworkSuccess, so this call is not retried here.
        return httpService.callVerificationIVR()
    }

    override fun clearAllData() {
        // Clears every table of the local database at once, on the calling thread.
        database.clearAllTables()
    }
}
