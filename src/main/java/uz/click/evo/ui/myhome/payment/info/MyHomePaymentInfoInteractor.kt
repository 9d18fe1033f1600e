/*
 * Declares a contract for fetching one payment's info inside a home as an Rx Single.
 */
package uz.click.evo.ui.myhome.payment.info

import io.reactivex.Single
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo

interface MyHomePaymentInfoInteractor {
    fun getInfo(myHomeId: Long, myHomePaymentId: Long): Single<MyHomePaymentInfo>
}
