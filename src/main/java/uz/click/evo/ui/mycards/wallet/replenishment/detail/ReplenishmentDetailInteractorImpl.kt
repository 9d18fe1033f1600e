/*
 * Performs the Visa-to-wallet transfer through a lazily created WalletRepository, passing the
 * account id and amount unchanged.
 */
package uz.click.evo.ui.mycards.wallet.replenishment.detail

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.remote.response.wallet.TransferVisaToWallet
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class ReplenishmentDetailInteractorImpl : ReplenishmentDetailInteractor {
    val repository: WalletRepository by lazy {
        WalletRepositoryImpl()
    }

    override fun transferVisaToWallet(accountId: Long, amount: Double): Single<TransferVisaToWallet> {
        // The work is subscribed on the io scheduler, and the result goes through the mainThread
        // extension, like the card lookups in the pick-type interactor.
        return repository.transferVisaToWallet(accountId, amount)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
}
