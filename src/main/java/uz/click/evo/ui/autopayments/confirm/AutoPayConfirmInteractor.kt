/*
 * Declares card access for confirming an auto-payment: streams of bound source cards and locally
 * stored card DTOs, plus changing the default card.
 */
package uz.click.evo.ui.autopayments.confirm

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.ResourceCard

interface AutoPayConfirmInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>

    fun getRxCardsDtoForLocalFlowable(): Flowable<List<CardDto>>

    fun changeDefaultCardAndUpdateTable(accountId: Long): Single<Boolean>
}
