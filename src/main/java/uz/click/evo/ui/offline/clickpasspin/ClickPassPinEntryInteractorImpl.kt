/*
 * Implements the PIN-entry interactor by wrapping its work in Rx Singles, whose bodies run only
 * when subscribed. Sign-in hashes the stored auth token, a Unix-seconds timestamp and the PIN hash
 * together. It then copies the monitoring, user and session fields of the reply into Preferences
 * before emitting the user's language. Wiping data clears Preferences and the repository but keeps
 * the main-tips flag.
 */
package uz.click.evo.ui.offline.clickpasspin

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.sha512
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Single
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.myid.android.sdk.RsaKeystoreCipher

class ClickPassPinEntryInteractorImpl : ClickPassPinEntryInteractor {

    val authRepository: AuthRepository by lazy {
        AuthRepositoryImpl()
    }

    override fun auth(pinHash: String): Single<String> {
        // Taken when auth is called, not at subscription, and in seconds: 1234567 ms gives 1234.
        // The same value goes out as datetime and into the password hash, so the two agree.
        val requestDate = System.currentTimeMillis() / 1000
        return Single.create { emitter ->
            authRepository.auth(
                appVersion = "6.2.8",
                datetime = requestDate,
                deviceId = Preferences.deviceId,
                password = (Preferences.authToken + requestDate.toString() + pinHash).sha512(),
                phoneNumber = Preferences.phoneNumber
            ).subscribe({ loginResponse ->
                Preferences.Monitoring.monitoringAmount = loginResponse.monitoring.amount
                Preferences.Monitoring.monitoringEnabled = loginResponse.monitoring.enabled
                Preferences.UserDetail.firstName = loginResponse.user.name
                Preferences.UserDetail.language = loginResponse.user.language
                Preferences.UserDetail.status = loginResponse.user.status
                Preferences.sessionKey = loginResponse.sessionKey
                // Emission comes only after Preferences is updated; when actually() returns null
                // nothing is emitted.
                emitter.actually()?.onSuccess(loginResponse.user.language)
            }, { error ->
                emitter.actually()?.onError(error)
            })
        }
    }

    override fun encryptPinForFingerprint(pin: String): Single<Boolean> {
        return Single.create { emitter ->
            Preferences.cryptedPinHash = RsaKeystoreCipher().encrypt(pin)
            emitter.actually()?.onSuccess(true)
        }
    }

    override fun clearAllData(): Single<Boolean> {
        return Single.create { emitter ->
            val isMainTipsAlreadyShowed = Preferences.isMainTipsAlreadyShowed
            Preferences.clearAll()
            Preferences.isMainTipsAlreadyShowed = isMainTipsAlreadyShowed
            authRepository.clearAllData()
            // A failure here is only printed, so the Single still succeeds.
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            emitter.onSuccess(true)
        }
    }
}
