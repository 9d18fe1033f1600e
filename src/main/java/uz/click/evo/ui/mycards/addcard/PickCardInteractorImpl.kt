/*
 * Implements the local card read by passing the repository's Single straight through, with no
 * scheduler applied here.
 */
package uz.click.evo.ui.mycards.addcard

import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class PickCardInteractorImpl : PickCardInteractor {

    private val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getCardsLocal(): Single<List<CardDto>> {
        return cardsRepository.getCardsLocal()
    }

}
