/*
 * Handles the data work behind the personalize flow: it stores an encrypted PIN, fetches regions
 * and wallet rates, and registers the user. The repositories are created only on first use and
 * then reused. registerUser reads the device, phone and registration token from Preferences, then
 * runs a nested chain: register, save the returned user data, refresh the card table, then send
 * the language. A failure at any step ends the returned Single with that error.
 */
package uz.click.evo.ui.personalize

import com.app.basemodule.extensions.actually
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.enums.Gender
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ClickPassRepository
import uz.click.evo.data.repository.ClickPassRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl
import uz.myid.android.sdk.RsaKeystoreCipher

class PersonalizeInteractorImpl: PersonalizeInteractor {
    val authRepository: AuthRepository by lazy {  AuthRepositoryImpl() }
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val settingsRepository: SettingsRepository by lazy { SettingsRepositoryImpl() }
    val clickPassRepository: ClickPassRepository by lazy { ClickPassRepositoryImpl() }
    val walletRepository: WalletRepository by lazy { WalletRepositoryImpl() }

    override fun encryptPinForFingerprint(pin: String): Single<Boolean> {
        return Single.create {
            // The PIN is encrypted only when the Single is subscribed, and the result replaces any
            // stored hash. Single.create turns an exception thrown by encrypt into onError.
            Preferences.cryptedPinHash = RsaKeystoreCipher().encrypt(pin)
            it.actually()?.onSuccess(true)

        }
    }

    override fun getRegions(): Flowable<List<RegionResponse>> {
        return authRepository.getRegionList()
    }

    override fun registerUser(
        pinHash: String,
        name: String?,
        surname: String?,
        birthdate: Long?,
        regionCode: String?,
        gender: Gender?,
        language: String,
        openWallet: Boolean
    ): Single<Boolean> {
        // These values are read when registerUser is called, not when the Single is subscribed.
        val deviceId = Preferences.deviceId
        val phoneNumber = Preferences.phoneNumber
        // A missing token throws straight to the caller before any Single exists, so it never
        // arrives as onError.
        val token = Preferences.registrationToken ?: throw IllegalStateException()

        // Register, store the returned user data, refresh cards, then send the chosen language
        return Single.create<Boolean> { emitter ->
            authRepository.userRegistration(birthdate, deviceId, gender, name, surname,
                phoneNumber, pinHash, regionCode, token, openWallet).subscribe({

                // Everything here is written before the card and language steps run. If either of
                // those later fails, these values stay stored even though the Single errors.
                Preferences.userRegistered = true
                Preferences.Monitoring.monitoringAmount = it.monitoring.amount
                Preferences.Monitoring.monitoringEnabled = it.monitoring.enabled
                Preferences.UserDetail.firstName = it.user.name
                Preferences.UserDetail.secondName = it.user.surname
                Preferences.UserDetail.gender = Gender.findByAbbr(it.user.gender)
                Preferences.UserDetail.language = it.user.language
                Preferences.UserDetail.status = it.user.status
                Preferences.sessionKey = it.sessionKey
                // The card refresh is subscribed on the io scheduler. changeLanguage is only
                // started after the refresh succeeds.
                cardsRepository.updateCardTable().subscribeOn(Schedulers.io()).subscribe({ _ ->
                    settingsRepository.changeLanguage(language).subscribe({
                        // This flag is set only after the server accepts the language, just before
                        // success is emitted.
                        Preferences.languageSendedToServer = true
                        emitter.actually()?.onSuccess(true)
                    }, {
                        emitter.actually()?.onError(it)
                    })
                }, { emitter.actually()?.onError(it) })
            }, {
                emitter.actually()?.onError(it)
            })
        }

    }

    override fun registerFCMToken(token: String): Single<Void> {
        // Unlike registerUser, the device and phone values here are read at subscribe time, inside
        // create.
        return Single.create { emitter ->
            authRepository.registerFcmToken(
                token,
                Preferences.deviceId,
                Preferences.phoneNumber
            ).subscribe({
                emitter.actually()?.onSuccess(it)
            }, {
                emitter.actually()?.onError(it)
            })
        }
    }

    override fun getWalletRates(): Flowable<WalletRate> {
        // The status saved during registration selects the rates. When no status is stored, an
        // empty string is sent instead.
        return walletRepository.getWalletRates(Preferences.UserDetail.status ?: "")
    }

    override fun updateRate(): Single<Boolean> {
        return walletRepository.updateWalletRates()
    }
}
