/*
 * Operations the payment confirmation screen needs: a stream of card sources, a confirm call for
 * selected payments of one home and account, conversion of confirm responses into result rows, and
 * a flat display list that mixes those rows with footer rows.
 */
package uz.click.evo.ui.myhome.confirm

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.ui.myhome.confirm.model.ResultMyHomePaymentDto

interface MyHomePaymentConfirmInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>

    /**
     * The amount defaults to null when the caller omits it.
     */
    fun paymentConfirm(
        myHomeId: Long,
        accountId: Long,
        paymentList: List<MyHomePayment>,
        amount: Double? = null
    ): Single<List<MyHomePaymentConfirm>>

    fun getMyHomePaymentById(confirm: MyHomePaymentConfirm): Single<ResultMyHomePaymentDto>
    fun getMyHomePaymentResult(payments: List<MyHomePaymentConfirm>): Single<List<ResultMyHomePaymentDto>>

    fun getPaymentWithFooter(list: List<ResultMyHomePaymentDto>): List<Any>
}
