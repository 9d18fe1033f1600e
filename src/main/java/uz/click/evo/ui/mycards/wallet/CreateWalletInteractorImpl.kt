/*
 * Carries out the wallet-creation operations by handing them to card and wallet repositories,
 * which are created lazily on first use. Wallet card id, active card count and the card table
 * refresh subscribe on the IO scheduler and deliver results through mainThread(). createWallet,
 * getCardsLocal and getWalletRates return the repository streams unchanged, so their threading
 * depends on the repository or the caller.
 */
package uz.click.evo.ui.mycards.wallet

import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.wallet.WalletCreateResponse
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class CreateWalletInteractorImpl : CreateWalletInteractor {
    /**
     * Each interactor instance builds its own repository objects the first time they are used.
     */
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val walletRepository: WalletRepository by lazy { WalletRepositoryImpl() }

    override fun createWallet(date: Long): Single<WalletCreateResponse> =
        walletRepository.createWallet(date)

    /**
     * Emits only the id of the card that the repository reports as the wallet card.
     */
    override fun getWalletCardId(): Single<Long> {
        return cardsRepository.getWalletCard()
            .map { it.id }
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun updateCardTable(): Single<Boolean> {
        return cardsRepository.updateCardTable().subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun getCardsLocal(): Single<List<CardDto>> {
        return cardsRepository.getCardsLocal()
    }

    override fun getActiveCardsCount(): Single<Int> {
        return cardsRepository.getClickPassActiveCardsCount()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun getWalletRates(): Flowable<WalletRate> {
        // When the stored user status is null, an empty string is passed instead, so the
        // repository always receives a non-null value.
        return walletRepository.getWalletRates(Preferences.UserDetail.status ?: "")
    }
}
