package uz.click.evo.ui.navigator

import io.reactivex.Single
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class NavigationInteractorImpl: NavigationInteractor {
    val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }
    val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }

    override fun updateOfflineData(data: String): Single<Int> {
        return paymentRepository.updateDatasForOfflineCache(data)
    }

    override fun appOpenCount(): Single<Int> {
        // Runs on each subscription. Registered users get an incremented, persisted count (stored
        // 4 becomes 5). Everyone else gets 0, and their count stays unchanged.
        return Single.create {
            if(Preferences.userRegistered){
                Preferences.openAppCount = Preferences.openAppCount + 1
                it.onSuccess(Preferences.openAppCount)
            } else {
                it.onSuccess(0)
            }
        }
    }


}
