/*
 * Declares two streams the cashback notify screen consumes: stored cards and cashback promo data.
 */
package uz.click.evo.ui.promo.cashbacknotify

import io.reactivex.Flowable
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.CashbackData

interface CashBackNotifyInteractor {
    fun getCardsLocal(): Flowable<List<CardDto>>
    fun getCashBackNotify(): Flowable<CashbackData?>
}
