/*
 * Reads stored cards through a CardsRepositoryImpl that is built lazily.
 */
package uz.click.evo.ui.reports

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl

class ReportsInteractorImpl : ReportsInteractor{

     val cardsRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }
    /**
     * There is no subscribeOn here, so the work runs on whatever scheduler the caller subscribes
     * on.
     */
    override fun getCardsLocal(): Single<List<CardDto>> {
        return cardsRepository.getCardsLocal()
    }

    override fun getCardLocalById(id: Long): Single<CardDto> {
        // Subscribes on the IO scheduler, but results are not moved back to the main thread here.
        return cardsRepository.getCardsLocalById(id).subscribeOn(Schedulers.io())
    }
}
