/*
 * Implements the wallet-activation contract by delegating to two repositories, each created lazily
 * on first use. Activation hands back the wallet repository's Flowable unchanged. The card-table
 * refresh is subscribed on the IO scheduler and then passed through the mainThread extension
 * before it is returned.
 */
package uz.click.evo.ui.mycards.wallet.activate

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class ActivateWalletInteractorImpl : ActivateWalletInteractor {

    val repository: WalletRepository by lazy { WalletRepositoryImpl() }
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    /**
     * No schedulers are applied here, so the caller decides which threads the activation request
     * runs on.
     */
    override fun activateWallet(accountId: Long, date: Long): Flowable<Response<Void>> {
        return repository.activateWallet(accountId, date)
    }

    override fun updateCardTable(): Single<Boolean> {
        return cardsRepository.updateCardTable()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

}
