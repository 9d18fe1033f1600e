package uz.click.evo.ui.loyaltycard.mycards

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.LoyaltyCardData

/**
 * Source of the user's loyalty cards, plus a forced refresh.
 */
interface MyCardsLoyaltyInteractor {

    /**
     * Loads all loyalty cards added by user
     */
    fun getCardsBoundSource(): Flowable<List<LoyaltyCardData>>


    /**
     * Force updates loyalty cards
     */
    fun updateCards(): Single<Boolean>

}
