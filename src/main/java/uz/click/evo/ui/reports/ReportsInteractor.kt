/*
 * Contract for loading stored cards, either as a list or by id.
 */
package uz.click.evo.ui.reports

import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto

interface ReportsInteractor {

    fun getCardsLocal(): Single<List<CardDto>>
    fun getCardLocalById(id: Long): Single<CardDto>
}
