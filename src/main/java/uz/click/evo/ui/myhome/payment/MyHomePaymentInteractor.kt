/*
 * Declares the payment operations for one home. Three return Rx Singles that read, refresh or
 * delete a home's saved payments. Three work synchronously and turn payment confirmations into
 * result items.
 */
package uz.click.evo.ui.myhome.payment

import io.reactivex.Single
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentDto
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm

interface MyHomePaymentInteractor {
    fun getLocalList(myHomeId: Long): Single<List<MyHomePayment>>
    fun updateMyHomePayments(myHomeId: Long): Single<List<MyHomePayment>>
    fun deletePayment(myHomeId: Long, id: Long): Single<Boolean>

    // The confirmation's calls (MyHomePaymentConfirmViewModel), written from its use.
    fun confirmPayment(confirm: MyHomePaymentConfirm): ResultMyHomePaymentDto
    fun sortPayments(list: List<MyHomePaymentConfirm>): List<ResultMyHomePaymentDto>
    /**
     * The input and output types are the same, so callers can chain this call after sortPayments.
     */
    fun prepareForDisplay(list: List<ResultMyHomePaymentDto>): List<ResultMyHomePaymentDto>
}
