/*
 * Wraps the reset-PIN repository calls so they subscribe on the IO scheduler, and clears local
 * data on request. Both repositories are created lazily, so neither exists until a method first
 * needs it.
 */
package uz.click.evo.ui.resetpin

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.ResetPinRepository
import uz.click.evo.data.repository.ResetPinRepositoryImpl

class ResetPinInteractorImpl : ResetPinInteractor{

    private val resetPinRepository: ResetPinRepository by lazy { ResetPinRepositoryImpl() }
    private val autRepository: AuthRepository by lazy { AuthRepositoryImpl() }
    override fun requestResetPin(): Single<Response<Void>> {
        return resetPinRepository.requestResetPin()
            .subscribeOn(Schedulers.io())
    }

    override fun resetPin(smsCode: String): Single<Response<Void>> {
        return resetPinRepository.resetPin(smsCode).subscribeOn(Schedulers.io())
    }

    // Wipes all stored data but keeps the "main tips already shown" flag
    override fun clearAllData(): Single<Boolean> = Single.create {
        // The flag must be read before clearAll wipes it, otherwise it could not be written back
        // afterwards.
        val isMainTipsAlreadyShowed = Preferences.isMainTipsAlreadyShowed
        Preferences.clearAll()
        Preferences.isMainTipsAlreadyShowed = isMainTipsAlreadyShowed
        // There is no subscribeOn here, so this work runs on the subscriber's thread. If anything
        // above throws, Single.create reports it as an error instead of emitting true.
        autRepository.clearAllData()
        it.onSuccess(true)
    }
}
