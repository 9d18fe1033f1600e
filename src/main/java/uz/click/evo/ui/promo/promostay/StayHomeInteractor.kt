package uz.click.evo.ui.promo.promostay

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.promo.StayHomeData

interface StayHomeInteractor {

    fun getCardsFlowable(): Flowable<List<CardDto>>

    /**
     * Completes without a value when the refreshed list holds no usable stay-home promo.
     */
    fun updatePromo(): Maybe<StayHomeData>

    fun acceptPromo(): Single<Int?>

    fun rejectPromo(): Single<Boolean>

}
