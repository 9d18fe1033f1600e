/*
 * Implements FastPaymentInteractor by passing each call to a cards repository or a loyalty card
 * repository that it creates itself. Every method except getCardsLocal adds
 * subscribeOn(Schedulers.io()), so that work starts on the IO scheduler.
 */
package uz.click.evo.ui.qrcode

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.LoyaltyCardRepository
import uz.click.evo.data.repository.LoyaltyCardRepositoryImpl

class FastPaymentInteractorImpl : FastPaymentInteractor {

    /**
     * Created on first use and kept for the life of this interactor, so a new interactor gets new
     * repositories.
     */
    private val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    private val loyaltyRepository: LoyaltyCardRepository by lazy {
        LoyaltyCardRepositoryImpl()
    }

    override fun getCardsLocal(): Single<List<CardDto>> {
        // Unlike the other methods this adds no subscribeOn, so the thread is whatever the
        // repository or the caller picks.
        return cardsRepository.getCardsLocal()
    }

    override fun getCardLocalById(id: Long): Single<CardDto> {
        return cardsRepository.getCardsLocalById(id)
            .subscribeOn(Schedulers.io())
    }

    override fun getLoyaltyCardsLocal(): Single<List<LoyaltyCardData>> {
        return loyaltyRepository.getLoyaltyCardsLocal()
            .subscribeOn(Schedulers.io())
    }

    override fun getLoyaltyCardsBoundSource(): Flowable<List<LoyaltyCardData>> {
        return loyaltyRepository.getLoyaltyCards()
            .subscribeOn(Schedulers.io())
    }
}
