/*
 * Supplies the screen shown after a card is added with the stream of bound cards, by delegating to
 * a lazily created cards repository and subscribing to it on the IO scheduler.
 */
package uz.click.evo.ui.mycards.addcard

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class CardAddedInteractorImpl : CardAddedInteractor {

    private val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getCards(): Flowable<ResourceCard> {
        return cardsRepository.getBoundSourceCard()
                .subscribeOn(Schedulers.io())
    }
}
