/*
 * Answers the active card count by delegating to a cards repository created on first use.
 */
package uz.click.evo.ui.mainrouter

import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class MainRouterInteractorImpl : MainRouterInteractor {

    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    override fun getActiveCardsCountWithoutWallet() = cardsRepository.getClickPassActiveCardsCount()
}
