/*
 * Declares the auto-payment operations the screen needs: a remote list, a local list, deletion by
 * type and id, and a status change.
 */
package uz.click.evo.ui.autopayments

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.local.entity.AutoPayment

interface AutoPaymentsInteractor {

    fun getAutoPayments(): Single<List<AutoPayment>>

    fun deleteAutoPayments(autoPayType: AutoPayType, autoPayId: Long): Single<Response<Void>>

    /**
     * Returns a plain list rather than a Single, so the read runs on the caller's thread.
     */
    fun getAutoPaymentsLocal(): List<AutoPayment>

    fun changeStatusAutoPay(autopayId: Long, autoPaymentStatus: AutoPaymentStatus): Single<Response<Void>>

}
