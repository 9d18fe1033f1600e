package uz.click.evo.ui.myhome.payment

import io.reactivex.Single
import uz.click.evo.data.local.entity.MyHomePayment

/**
 * Loads, refreshes and deletes the payments that belong to one myHomeId.
 */
interface MyHomePaymentInteractor {
    fun getLocalList(myHomeId: Long): Single<List<MyHomePayment>>
    fun updateMyHomePayments(myHomeId: Long): Single<List<MyHomePayment>>
    fun deletePayment(myHomeId: Long, id: Long): Single<Boolean>
}
