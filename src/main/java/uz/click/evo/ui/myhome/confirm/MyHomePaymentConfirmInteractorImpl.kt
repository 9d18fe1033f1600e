/*
 * Implements the confirmation operations by delegating to a card repository and a payment
 * repository, each created lazily on first use. Confirmation sends only payment ids. Each confirm
 * response is joined with its stored payment by id, and its numeric status is mapped to
 * PaymentStatus. getPaymentWithFooter then flattens the results into a display list, starting each
 * run of equal status with a footer row that carries the success total.
 */
package uz.click.evo.ui.myhome.confirm

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.ui.myhome.confirm.model.ResultMyHomePaymentDto
import uz.click.evo.ui.myhome.confirm.model.ResultMyHomePaymentFooter
import uz.click.evo.utils.dialogs.PaymentStatus

class MyHomePaymentConfirmInteractorImpl : MyHomePaymentConfirmInteractor {

    private val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }
    private val myHomePayment: MyHomePaymentRepository by lazy { MyHomePaymentRepositoryImpl() }

    override fun getBoundSourceCards(): Flowable<ResourceCard> {
        // The repository's card stream is subscribed on the IO scheduler.
        return cardsRepository.getBoundSourceCard()
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    /**
     * Only the ids of the payments are sent, and the repository's Single is returned without any
     * scheduler change.
     */
    override fun paymentConfirm(
        myHomeId: Long,
        accountId: Long,
        paymentList: List<MyHomePayment>,
        amount: Double?
    ) =
        myHomePayment.paymentConfirm(myHomeId, accountId, paymentList.map { it.id }, amount)

    override fun getMyHomePaymentById(confirm: MyHomePaymentConfirm): Single<ResultMyHomePaymentDto> {
        // The lookup runs when the Single is subscribed, on the subscriber's scheduler; an
        // exception thrown here is routed to onError by Single.create.
        return Single.create { emitter ->
            val payment = myHomePayment.getPaymentById(confirm.id)
            // Code 1 maps to LOADING and 2 to SUCCESS; any other value, including 0, maps to
            // ERROR.
            val paymentStatus = when (confirm.paymentStatus) {
                1 -> PaymentStatus.LOADING
                2 -> PaymentStatus.SUCCESS
                else -> PaymentStatus.ERROR
            }
            emitter.actually()?.onSuccess(
                ResultMyHomePaymentDto(
                    payment.name,
                    payment.parameter,
                    payment.amount?.toDouble(),
                    payment.image,
                    confirm.paymentStatusDescription,
                    paymentStatus

                ))
        }
    }

    /**
     * All stored payments are fetched in one call by id, then matched up in wrapPaymentResult.
     */
    override fun getMyHomePaymentResult(payments: List<MyHomePaymentConfirm>): Single<List<ResultMyHomePaymentDto>> {
        return Single.create { emitter ->
            val myHomePayments =
                myHomePayment.getMyHomePaymentByIds(payments.map { it.id }.toTypedArray())
            emitter.actually()?.onSuccess(wrapPaymentResult(myHomePayments, payments))
        }
    }

    /**
     * Example: statuses [S, S, E] give [Footer(S), S1, S2, Footer(E), E1], and every footer holds
     * the same total. An empty list gives an empty result.
     */
    override fun getPaymentWithFooter(list: List<ResultMyHomePaymentDto>): List<Any> {
        val sortedList = mutableListOf<Any>()
        // The total is computed once over the whole list, not per run.
        val total = getTotalAmount(list)

        if (list.isNotEmpty()) {
            sortedList.add(
                ResultMyHomePaymentFooter(
                    list[0].paymentStatus,
                    total
                )
            )
            sortedList.add(list[0])
        }

        for (i in list.indices) {
            // The last index is skipped because each pass appends element i + 1.
            if (i != list.lastIndex) {
                // Only adjacent changes are detected, so unsorted input [S, E, S] produces three
                // footers and splits the S rows.
                if (list[i].paymentStatus != list[i + 1].paymentStatus) {
                    sortedList.add(
                        ResultMyHomePaymentFooter(
                            list[i + 1].paymentStatus,
                            total
                        )
                    )
                }
                sortedList.add(list[i + 1])
            }
        }

        return sortedList
    }

    /**
     * Only SUCCESS rows count, and a null amount adds 0. Example: success 100, success null, error
     * 50 gives 100.0.
     */
    private fun getTotalAmount(payments: List<ResultMyHomePaymentDto>): Double {
        var amount = 0.0
        payments.forEach {
            if (it.paymentStatus == PaymentStatus.SUCCESS) {
                amount += it.amount ?: 0.0
            }
        }
        return amount
    }

    private fun wrapPaymentResult(
        list: List<MyHomePayment>,
        paymentsConfirm: List<MyHomePaymentConfirm>
    ): List<ResultMyHomePaymentDto> {
        // The output keeps the order and length of paymentsConfirm. When two stored payments share
        // an id, the first one wins. When none matches, the row gets empty strings and a null
        // amount.
        return paymentsConfirm.map {
            val status = when (it.paymentStatus) {
                1 -> PaymentStatus.LOADING
                2 -> PaymentStatus.SUCCESS
                else -> PaymentStatus.ERROR
            }
            val item = list.firstOrNull { payment -> payment.id == it.id }
            ResultMyHomePaymentDto(
                item?.name ?: "",
                item?.parameter ?: "",
                item?.amount?.toDouble(),
                item?.image ?: "",
                it.paymentStatusDescription,
                status
            )
        }
    }
}
