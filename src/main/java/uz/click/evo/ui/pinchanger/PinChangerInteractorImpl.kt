/*
 * Checks a PIN by sending a hashed login to the auth repository, and changes a PIN through the
 * settings repository. Each call is wrapped in a Single that emits true or passes the error on. A
 * successful check saves monitoring, user details and the session key from the reply to
 * Preferences before emitting success. Both repositories are created lazily on first use, and
 * disposing the returned Single disposes the inner subscription.
 */
package uz.click.evo.ui.pinchanger

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.md5
import com.app.basemodule.extensions.sha512
import io.reactivex.Single
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ErrorInfo2

class PinChangerInteractorImpl : PinChangerInteractor {
    private val settingsRepository: SettingsRepository by lazy { SettingsRepositoryImpl() }
    private val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }

    override fun auth(pin: String): Single<Boolean> {
        // This is seconds since the epoch, taken when auth is called rather than on subscribe. The
        // same value is sent as the timestamp and mixed into the SHA-512 of token, timestamp and
        // MD5 of the PIN, so a resubscribed Single reuses it.
        val calendar = System.currentTimeMillis() / 1000
        return Single.create { emitter ->
            emitter.setDisposable(authRepository.auth("6.2.8", calendar, Preferences.deviceId,
                    (Preferences.authToken + calendar.toString()
                            + pin.md5()).sha512(), Preferences.phoneNumber)
                    .subscribe({
                        Preferences.Monitoring.monitoringAmount = it.monitoring.amount
                        Preferences.Monitoring.monitoringEnabled = it.monitoring.enabled
                        Preferences.UserDetail.firstName = it.user.name
                        Preferences.UserDetail.language = it.user.language
                        Preferences.sessionKey = it.sessionKey
                        // Preferences are written before success is emitted, so subscribers can
                        // read the new values.
                        emitter.actually()?.onSuccess(true)
                    }, {
                        // The server's error goes on as ApiResponseException, the form both PIN changers handle.
                        emitter.actually()?.onError(if (it is RequestException) ApiResponseException(ErrorInfo2(it.errorObject.code, it.errorObject.message)) else it)
                    }))
        }

    }

    override fun changePin(currentPin: String, newPin: String): Single<Boolean> {
        return Single.create { emitter ->
            emitter.setDisposable(settingsRepository.changePin(currentPin, newPin).subscribe({
                emitter.actually()?.onSuccess(true)
            }, {
                emitter.actually()?.onError(it)
            }))
        }
    }

}
