/*
 * Exposes auth, card, wallet and promo operations to the UI by delegating to lazily created
 * repositories. It also merges the active-card balance total and the total expenses into chart
 * values. Those values are pushed through the emitter stored by getChartData. Shared state lives
 * in balance, expenses and chartData, so getChartData must be subscribed before
 * getBoundSourceCards runs, or the chart values are dropped.
 */
package uz.click.evo.ui.evo

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.cards.EventsCountResponse
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.AuthRepositoryImpl
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.repository.WalletRepository
import uz.click.evo.data.repository.WalletRepositoryImpl

class EvoClickInteractorImpl : EvoClickInteractor {

    /**
     * Each repository is created on first access and then reused for the life of this interactor.
     */
    val authRepository: AuthRepository by lazy { AuthRepositoryImpl() }
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val walletRepository: WalletRepository by lazy { WalletRepositoryImpl() }
    val promoRepository: PromoRepository by lazy { PromoRepositoryImpl() }

    /**
     * The device id and phone number are read from Preferences when the Single is subscribed, and
     * the inner subscription is disposed with it.
     */
    override fun registerFCMToken(token: String): Single<Void> = Single.create { emit ->
        emit.setDisposable(authRepository.registerFcmToken(token, Preferences.deviceId, Preferences.phoneNumber )
            .subscribe({ res -> emit.actually()?.onSuccess(res) },
                { throwable -> emit.actually()?.onError(throwable) }
            ))
    }

    override fun updateWalletRates(): Single<Boolean> = walletRepository.updateWalletRates()

    /**
     * The repository call is subscribed on the io scheduler.
     */
    override fun getEventsCount(): Single<EventsCountResponse> =
        cardsRepository.getEventsCount().subscribeOn(Schedulers.io()).mainThread()

    override fun getCardsLocal(): Single<List<CardDto>> = cardsRepository.getCardsLocal()

    override fun getClickPassActiveCardsCount(): Single<Int> = cardsRepository.getClickPassActiveCardsCount()

    override fun getActiveCardsCountWithoutWallet(): Single<Int> = cardsRepository.getClickPassActiveCardsCount()

    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        // Resetting both values first means a chart can only combine values produced during this
        // call.
        clearChartData()
        cardsRepository.getTotalExpenses()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { res ->
                    expenses = res
                    // The value is saved so that a later failed request has a fallback.
                    Preferences.lastExpenses = res
                    chartDataGot()
                },
                { error ->
                    expenses = Preferences.lastExpenses
                    // On error the saved expenses are used; if none was ever saved this stays null
                    // and no chart is emitted.
                    chartDataGot()
                })
        // Only UPDATED_WITH_BALANCE results touch the chart; all cards pass through unchanged.
        return cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .map { card ->
                if (card.status == CardSourceStatus.UPDATED_WITH_BALANCE) {
                    if (card.list.isEmpty()) {
                        // With no cards, EMPTY_CARDS is emitted at once with zeros, without
                        // waiting for expenses.
                        chartData?.onNext(ChartPairVaules(0.0F, 0.0, ChartState.EMPTY_CARDS))
                    } else {
                        // For example, active balances 100 and 50 plus an inactive 30 give 150; a
                        // null balance adds 0.
                        var balanceSummary = 0.0F
                        card.list.forEach { x ->
                            if (x.isActive) balanceSummary += x.balance?.toFloat() ?: 0.0F
                        }
                        balance = balanceSummary
                        // Whichever of balance or expenses arrives second triggers the emission,
                        // because both paths call chartDataGot.
                        chartDataGot()
                    }
                }
                card
            }
            .mainThread()
    }

    override fun isUserRegistered(): Boolean {
        return Preferences.userRegistered
    }

    /**
     * Holds the emitter of the latest getChartData subscriber and is null until then; each new
     * subscription replaces it.
     */
    private var chartData: ObservableEmitter<ChartPairVaules>? = null
    /**
     * These fields are written from io threads and read in the synchronized check below.
     */
    @Volatile var balance: Float? = null
    @Volatile var expenses: Double? = null

    // Emits the balance chart once both the balance and the expenses are known
    @Synchronized
    fun chartDataGot() {
        if (balance != null && expenses != null) {
            chartData?.onNext(ChartPairVaules(balance ?: throw IllegalStateException(), expenses ?: throw IllegalStateException(), ChartState.SHOW_BALANCE_CHART))
        }
    }

    /**
     * It uses the same monitor as chartDataGot, so a reset cannot interleave with the
     * check-and-emit.
     */
    @Synchronized
    fun clearChartData() {
        balance = null
        expenses = null
    }

    override fun getChartData(): Observable<ChartPairVaules> {
        return Observable.create {
            chartData = it
        }
    }

    override fun getPromos(): Flowable<List<Promo>> = promoRepository.getPromos().subscribeOn(Schedulers.io())

    /**
     * Any successful update maps to true, and errors pass through.
     */
    override fun updatePromos(): Single<Boolean> = promoRepository.updatePromoListFromRemote().map { true }
}
