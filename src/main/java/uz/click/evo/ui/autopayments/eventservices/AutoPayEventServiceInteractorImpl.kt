/*
 * Fetches auto-pay event services from a payment repository and moves the request onto the IO
 * scheduler.
 */
package uz.click.evo.ui.autopayments.eventservices

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class AutoPayEventServiceInteractorImpl: AutoPayEventServiceInteractor {
    /**
     * The repository is created lazily, on the first request.
     */
    val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }

    /**
     * Because of subscribeOn, the repository call runs on an IO thread, so callers must observe on
     * the main thread before touching views.
     */
    override fun getAutoPayEventServices(): Single<List<AutoPayEventServiceResponse>> =
        paymentRepository.getAutoPayEventServices()
        .subscribeOn(Schedulers.io())


}
