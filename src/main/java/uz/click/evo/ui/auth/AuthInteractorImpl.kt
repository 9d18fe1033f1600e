/*
 * Registers and confirms the device through the auth repository and keeps the results in
 * Preferences. registerDevice stores the device id and phone number, and confirmDevice later reads
 * them back to build its hashes, so registration has to succeed first. The Single-returning
 * methods wrap a repository call in Single.create and pass success or error through
 * emitter.actually().
 */
package uz.click.evo.ui.auth

import android.os.Build
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.sha256
import com.app.basemodule.extensions.sha512
import io.reactivex.Single
import uz.click.evo.data.local.dto.others.DeviceModel
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.ClickPassRepository
import uz.click.evo.data.repository.ClickPassRepositoryImpl
import uz.click.evo.utils.RootUtil

class AuthInteractorImpl : AuthInteractor {
    /**
     * Created on first access, so constructing this class creates no repository.
     */
    val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }
    val clickPassRepository: ClickPassRepository by lazy { ClickPassRepositoryImpl() }

    override fun registerDevice(phoneNumber: String, imei: String): Single<Boolean> {
        // A null device name becomes an empty string, which leaves the third field of the os
        // string empty.
        val deviceName = DeviceModel.deviceName ?: ""
        // The fields are joined with '|': SDK level, release, device name, then a "Rooted:
        // true/false" flag.
        val os = Build.VERSION.SDK_INT.toString() + "|" +
                Build.VERSION.RELEASE.toString() + "|" +
                deviceName +
                "|Rooted: " + RootUtil.isDeviceRooted()
        return Single.create { emitter ->
            emitter.setDisposable(authRepository.registerDevice("6.2.8", os, deviceName, imei, phoneNumber)
                .subscribe({
                    Preferences.deviceId = it.deviceId
                    Preferences.phoneNumber = phoneNumber
                    // The Single emits the response's sms value, not the device id.
                    emitter.actually()?.onSuccess(it.sms)
                }, {
                    emitter.actually()?.onError(it)
                }))
        }
    }

    override fun confirmDevice(smsCode: String): Single<String> {
        val deviceId = Preferences.deviceId
        val phoneNumber = Preferences.phoneNumber
        // auth is the SHA-256 of the device id, SMS code and phone number in that order, and it
        // also feeds the SHA-512 authToken below.
        val auth = (Preferences.deviceId + smsCode + phoneNumber).sha256()

        return Single.create { emitter ->
            emitter.setDisposable(authRepository.confirmDevice(auth, deviceId, phoneNumber)
                .subscribe({
                    Preferences.registrationToken = it.registerToken
                    Preferences.subscribeTopic = it.subscriptionTopic
                    Preferences.clickPassToken = it.clickPassToken
                    // authToken is computed locally from stored values rather than read from the
                    // response.
                    Preferences.authToken = (deviceId + auth + phoneNumber).sha512()
                    emitter.actually()?.onSuccess(it.nextStep)
                }, {
                    emitter.actually()?.onError(it)
                }))
        }
    }

    override fun syncTime(dateTime: Long): Single<Boolean> {
        return Single.create { emitter ->
            clickPassRepository.syncTime(dateTime)
                .subscribe({
                    // Clock offset to the server from the request/response timestamps
                    val timeDiff = (it.receiveTime - it.clientTime) -
                            (((System.currentTimeMillis() - it.transmitTime) +
                                    (it.receiveTime - it.clientTime)) / 2)
                    // Example: receiveTime - clientTime = 100 and now - transmitTime = 40 give 100
                    // - (140 / 2) = 30.
                    Preferences.timeDifference = timeDiff
                    emitter.actually()?.onSuccess(true)
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    /**
     * Errors are only printed, and the caller gets no result.
     */
    override fun callIVR() {
        authRepository.callVerificationIVR()
            .subscribe({
            }, {
                it.printStackTrace()
            })
    }
}
