package uz.click.evo.ui.offline

import io.reactivex.Single
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class OfflineMainInteractorImpl : OfflineMainInteractor {

    /**
     * The repository is created on first access, not at construction, and then reused.
     */
    val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun getActiveCardsCountWithoutWallet(): Single<Int> {
        return cardsRepository.getClickPassActiveCardsCount()
    }
}
