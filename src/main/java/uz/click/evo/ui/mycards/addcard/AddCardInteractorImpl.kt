/*
 * Implements the add-card interactor by forwarding both calls to a cards repository created on
 * first use.
 */
package uz.click.evo.ui.mycards.addcard

import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class AddCardInteractorImpl : AddCardInteractor {

    private val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    /**
     * A null card name reaches the repository as an empty string, while the other arguments pass
     * through unchanged.
     */
    override fun addCard(
        cardName: String?,
        cardNumber: String,
        expirationDate: String,
        isDefault: Boolean
    ) = cardsRepository.addCard(cardName.orEmpty(), cardNumber, expirationDate, isDefault)

    override fun getCardsLocal() = cardsRepository.getCardsLocal()
}
