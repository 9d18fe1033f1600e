/*
 * Implements the auto-payment interactor by passing every call to one lazily built repository.
 * Each call that returns a Single adds subscribeOn(Schedulers.io()), so its work starts on the IO
 * pool. No observeOn is applied here, so moving results to the main thread is left to the caller.
 */
package uz.click.evo.ui.autopayments

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.local.entity.AutoPayment
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.click.evo.data.repository.AutoPaymentRepositoryImpl

class AutoPaymentsInteractorImpl : AutoPaymentsInteractor {

    /**
     * Built on first access and then reused for every call on this instance; by lazy synchronizes
     * that first initialization by default.
     */
    private val autoPaymentsRepository: AutoPaymentRepository by lazy {
        AutoPaymentRepositoryImpl()
    }

    override fun getAutoPayments(): Single<List<AutoPayment>> {
        return autoPaymentsRepository.getAutoPayments()
                .subscribeOn(Schedulers.io())

    }

    /**
     * No scheduler is applied, so the repository read blocks whichever thread calls this.
     */
    override fun getAutoPaymentsLocal(): List<AutoPayment> {
        return autoPaymentsRepository.getAutoPaymentLocal()
    }

    override fun deleteAutoPayments(autoPayType: AutoPayType, autoPayId: Long): Single<Response<Void>> {
        return autoPaymentsRepository.removeFromAutoPay(autoPayType, autoPayId)
                .subscribeOn(Schedulers.io())

    }

    override fun changeStatusAutoPay(autopayId: Long, autoPaymentStatus: AutoPaymentStatus): Single<Response<Void>> {
        return autoPaymentsRepository.changeStatusAutoPay(autopayId, autoPaymentStatus)
                .subscribeOn(Schedulers.io())

    }
}
