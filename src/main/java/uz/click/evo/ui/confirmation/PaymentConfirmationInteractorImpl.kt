/*
 * Implements those streams by forwarding to lazily created cards and payment repositories. Every
 * method subscribes on the io scheduler and then applies mainThread(), so no caller needs to add
 * schedulers.
 */
package uz.click.evo.ui.confirmation

import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.services.ServiceMeta
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl
import uz.click.evo.data.repository.ResourceCard

class PaymentConfirmationInteractorImpl : PaymentConfirmationInteractor {

    /**
     * These are public vals, not private, so outside code can reach the repositories directly.
     */
    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }


    /**
     * A Flowable can keep emitting as the local cards change, so subscribers should dispose of it
     * when the screen goes away.
     */
    override fun getCardsFlowable(): Flowable<List<CardDto>> = cardsRepository
        .getRxCardsDtoForLocalFlowable()
        .subscribeOn(Schedulers.io())
        .mainThread()

    override fun getBoundSourceCards(): Flowable<ResourceCard> =
        cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()

    override fun getServiceMeta(serviceId: Long): Single<ServiceMeta> =
        paymentRepository.getServiceMeta(serviceId)
            .subscribeOn(Schedulers.io())
            .mainThread()

}
