/*
 * Implements MyCardInfoInteractor by forwarding each call to one of three repositories. Each
 * repository is created lazily on first use. Most methods return the repository stream unchanged
 * and leave threading to the caller. Three of them subscribe on the IO scheduler and then apply
 * the mainThread extension. Three others map the result to true.
 */
package uz.click.evo.ui.mycards.cardinfo

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class MyCardInfoInteractorImpl : MyCardInfoInteractor {

    /**
     * Built only on first access, so a caller that uses only monitoring calls never creates the
     * cards or wallet repository.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    val walletRepository: WalletRepository by lazy {
        WalletRepositoryImpl()
    }

    val settingsRepository: SettingsRepository by lazy {
        SettingsRepositoryImpl()
    }

    override fun turnMonitoringOn(accountId: Long): Flowable<Response<Void>> {
        return settingsRepository.turnMonitoringOn(accountId)
    }

    override fun turnMonitoringOff(accountId: Long): Flowable<Response<Void>> {
        return settingsRepository.turnMonitoringOff(accountId)
    }

    override fun removeCard(accountId: Long): Flowable<Response<Void>> {
        return cardsRepository.removeCard(accountId)
    }

    override fun changeDefaultCard(accountId: Long): Flowable<Response<Void>> {
        return cardsRepository.changeDefaultCard(accountId)
    }

    override fun changeCardName(accountId: Long, cardName: String): Flowable<Boolean> {
        return cardsRepository.changeCardName(accountId, cardName)
            .map {
                true
            }
    }

    override fun getCardById(accountId: Long): Single<CardDto> {
        return cardsRepository.getCardsLocalById(accountId)
    }

    /**
     * Subscription runs on Schedulers.io(), and the mainThread extension is then applied to the
     * result.
     */
    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        return cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun getActiveCardsCount(): Flowable<Int> {
        return cardsRepository.getActiveCardsCount()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun closeWallet(accountId: Long): Flowable<Response<Void>> {
        return walletRepository.deleteWallet(accountId)
    }

    override fun getWalletRates(): Flowable<WalletRate> {
        // A null user status in Preferences falls back to an empty string before the wallet rates
        // request is made.
        return walletRepository.getWalletRates(Preferences.UserDetail.status ?: "")
    }

    override fun requestCardDetails(accountId: Long): Single<Boolean> {
        return cardsRepository.requestCardDetails(accountId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun lockCard(accountId: Long): Single<Boolean> {
        // As with changeCardName, success is reported as true and a failure arrives as an error.
        return cardsRepository.lockCard(accountId).map { true }
    }

    override fun unLockCard(accountId: Long): Single<Boolean> {
        return cardsRepository.unLockCard(accountId).map { true }
    }

}
