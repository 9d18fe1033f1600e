/*
 * Checks a Visa-to-wallet payment's status through a lazily created WalletRepository.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.confirm

import io.reactivex.Single
import uz.click.evo.data.remote.response.wallet.VisaToWalletPaymentStatus
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class ReplenishmentConfirmInteractorImpl : ReplenishmentConfirmInteractor {
    private val repository: WalletRepository by lazy { WalletRepositoryImpl() }
    override fun checkStatus(paymentId: String): Single<VisaToWalletPaymentStatus> {
        // Returns the repository Single unchanged, without subscribeOn or mainThread, so the
        // subscriber chooses the threads.
        return repository.checkPaymentVisaToWallet(paymentId)
    }
}
