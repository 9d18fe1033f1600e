/*
 * Declares the card and service-meta streams the payment confirmation screen reads, as a Flowable
 * for bound source cards, a Flowable for the card list and a Single for service meta.
 */
package uz.click.evo.ui.confirmation

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.services.ServiceMeta
import uz.click.evo.data.repository.ResourceCard

interface PaymentConfirmationInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>

    fun getCardsFlowable(): Flowable<List<CardDto>>

    fun getServiceMeta(serviceId: Long): Single<ServiceMeta>
}
