/*
 * Supplies the fast payment screen with locally stored bank cards and loyalty cards, as one-shot
 * Singles or a continuing Flowable.
 */
package uz.click.evo.ui.qrcode

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.LoyaltyCardData

interface FastPaymentInteractor {
    fun getCardsLocal(): Single<List<CardDto>>
    fun getCardLocalById(id: Long): Single<CardDto>
    fun getLoyaltyCardsLocal(): Single<List<LoyaltyCardData>>
    fun getLoyaltyCardsBoundSource(): Flowable<List<LoyaltyCardData>>
}
