/*
 * Passes the list, refresh and delete calls to a repository, which is created on first use. Each
 * repository Single subscribes on the IO scheduler, and the mainThread extension is then applied.
 * The three confirmation methods do no threading. They map server confirmation objects into
 * ResultMyHomePaymentDto items for the confirmation screen.
 */
package uz.click.evo.ui.myhome.payment

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.dto.myhome.ResultMyHomePaymentDto
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.utils.dialogs.PaymentStatus
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl

class MyHomePaymentInteractorImpl(): MyHomePaymentInteractor {

    /**
     * Each interactor instance gets its own MyHomePaymentRepositoryImpl, built on first access. By
     * default, Kotlin's lazy synchronizes that first access.
     */
    val myHomePaymentRepository: MyHomePaymentRepository by lazy { MyHomePaymentRepositoryImpl() }

    override fun getLocalList(myHomeId: Long): Single<List<MyHomePayment>> {
        // subscribeOn picks where the repository work starts, whatever its position in the chain.
        // The same pattern is repeated in the refresh and delete calls.
        return myHomePaymentRepository.getMyHomePaymentsLocal(myHomeId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun updateMyHomePayments(myHomeId: Long): Single<List<MyHomePayment>> {
        return myHomePaymentRepository.updateMyHomePayments(myHomeId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
    override fun deletePayment(myHomeId: Long, id: Long): Single<Boolean> {
        return myHomePaymentRepository.deletePayment(myHomeId, id)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    /** A confirmation as the result shows it: status 1 loading, 2 success, else error. */
    override fun confirmPayment(confirm: MyHomePaymentConfirm): ResultMyHomePaymentDto =
        ResultMyHomePaymentDto(
            paymentId = confirm.paymentId,
            name = confirm.serviceName.orEmpty(),
            parameter = confirm.parameterValue.orEmpty(),
            image = confirm.image.orEmpty(),
            paymentDescription = confirm.paymentStatusDescription,
            paymentStatus = when (confirm.paymentStatus) {
                // Worked example: a confirmation with status 3 skips both branches and becomes
                // ERROR. Null text fields above become empty strings through orEmpty.
                1 -> PaymentStatus.LOADING
                2 -> PaymentStatus.SUCCESS
                else -> PaymentStatus.ERROR
            },
            ofdBarcodeData = confirm.ofdBarcodeData,
            ofbAvailable = confirm.ofdAvailable,
            datetime = confirm.datetime,
            adUrl = confirm.adUrl,
            adImage = confirm.adImage,
            analyticsVariable = confirm.analyticsVariable,
            analyticsViewVariable = confirm.analyticsViewVariable
        )

    /**
     * Maps each confirmation through confirmPayment, keeping the input order. An empty list gives
     * an empty list.
     */
    override fun sortPayments(list: List<MyHomePaymentConfirm>): List<ResultMyHomePaymentDto> = list.map { confirmPayment(it) }

    /**
     * Returns the same list instance without changing it.
     */
    override fun prepareForDisplay(list: List<ResultMyHomePaymentDto>): List<ResultMyHomePaymentDto> = list
}
