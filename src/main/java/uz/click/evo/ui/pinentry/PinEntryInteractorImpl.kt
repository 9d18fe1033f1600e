/*
 * Implements the pin-entry operations by delegating to four repositories, each built on first use.
 * Pass-through methods return the repository stream unchanged. The other methods wrap their work
 * in Single.create, so results can be written to Preferences before the single completes. auth
 * reads the stored token, device id and phone number, and on success it replaces the session key
 * and the user details.
 */
package uz.click.evo.ui.pinentry

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.sha512
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.enums.UpdateLevel
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ClickPassRepository
import uz.click.evo.data.repository.ClickPassRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl
import uz.myid.android.sdk.RsaKeystoreCipher

class PinEntryInteractorImpl : PinEntryInteractor {

    /**
     * Each repository is created on first access, so a method that never touches one does not
     * build it.
     */
    val authRepository: AuthRepository by lazy {
        AuthRepositoryImpl()
    }

    val clickPassRepository: ClickPassRepository by lazy {
        ClickPassRepositoryImpl()
    }

    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    val settingsRepository: SettingsRepository by lazy {
        SettingsRepositoryImpl()
    }

    override fun updateCardsBeforeOpenMainScreen(): Single<Boolean> {
        return cardsRepository.updateCardTable()
    }

    override fun auth(pinHash: String): Single<String> {
        // Current epoch seconds; the same value is sent as datetime and mixed into the password
        // hash, so both sides can rebuild the hash.
        val utcSecondsWithDifference = System.currentTimeMillis() / 1000
        // The inner subscription is handed to the emitter, so disposing the returned single also
        // disposes the auth request.
        return Single.create { emitter ->
            emitter.setDisposable(authRepository.auth(
                appVersion = "6.2.8",
                datetime = utcSecondsWithDifference,
                deviceId = Preferences.deviceId,
                password = (Preferences.authToken + utcSecondsWithDifference.toString() + pinHash).sha512(),
                phoneNumber = Preferences.phoneNumber
            )
                    .subscribe({
                        // Every response field is stored before success is emitted, so subscribers
                        // can read Preferences right away; only the user language is passed on.
                        Preferences.Monitoring.monitoringAmount = it.monitoring.amount
                        Preferences.Monitoring.monitoringEnabled = it.monitoring.enabled
                        Preferences.UserDetail.firstName = it.user.name
                        Preferences.UserDetail.language = it.user.language
                        Preferences.UserDetail.status = it.user.status
                        Preferences.UserDetail.isIdentified = it.isIdentified
                        Preferences.sessionKey = it.sessionKey
                        emitter.actually()?.onSuccess(it.user.language)
                    }, {
                        emitter.actually()?.onError(it)
                    }))
        }
    }

    /**
     * Sends dateTime to the clock-sync endpoint, then saves the resulting offset to
     * Preferences.timeDifference before emitting true.
     */
    override fun syncTime(dateTime: Long): Single<Boolean> {
        return Single.create { emitter ->
            clickPassRepository.syncTime(dateTime)
                    .subscribe({
                        val clientDelta = it.receiveTime - it.clientTime
                        // Substituting clientDelta, timeDifference reduces to transmitTime minus
                        // the current time: transmitTime 5000 ms and now 5300 ms give -300.
                        val serverDelta = System.currentTimeMillis() - it.transmitTime + clientDelta
                        // stored offset of the server transmit time against the local clock
                        val timeDifference = (clientDelta - serverDelta)
                        Preferences.timeDifference = timeDifference
                        emitter.actually()?.onSuccess(true)
                    }, {
                        emitter.actually()?.onError(it)
                    })
        }
    }

    override fun updateLanguage(lang: String): Flowable<Response<Void>> {
        return settingsRepository.changeLanguage(lang)
    }

    override fun encryptPinForFingerprint(pin: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val crypt = RsaKeystoreCipher()
            // Encrypts the plain pin with the keystore RSA cipher; Single.create routes any
            // exception thrown here to onError instead of success.
            val data = crypt.encrypt(pin)
            Preferences.cryptedPinHash = data
            emitter.actually()?.onSuccess(true)
        }
    }

    override fun getActiveCardsCountWithoutWallet(): Single<Int> {
        return cardsRepository.getClickPassActiveCardsCount()
    }

    override fun clearAllData(): Single<Boolean> {
        return Single.create<Boolean> {
            // The main-tips flag is read before clearAll and written back afterwards, so the tips
            // are not shown again after a wipe.
            val mainTipsAlreadyShowed = Preferences.isMainTipsAlreadyShowed
            Preferences.clearAll()
            Preferences.isMainTipsAlreadyShowed = mainTipsAlreadyShowed
            authRepository.clearAllData()
            // If deleting the Firebase instance id fails, the error is only printed, and the wipe
            // still reports success.
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            it.onSuccess(true)
        }
    }

    /**
     * Re-emits the repository's update level through a new single, and passes on any repository
     * error unchanged.
     */
    override fun checkUpdateLevel(): Single<UpdateLevel> {
        return Single.create { emitter ->
            settingsRepository.checkUpdateLevel()
                    .subscribe({
                        emitter.actually()?.onSuccess(it)
                    }, {
                        emitter.actually()?.onError(it)
                    })
        }
    }
}
