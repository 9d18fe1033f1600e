/*
 * Passes the confirmation screen's payment, favourites, invoice, receipt and friend-help calls to
 * four repositories, each created lazily on first use. Only payment() wraps its request in a new
 * Single that runs on the io scheduler, passes through mainThread() and is disposed with the
 * caller's subscription. downloadReceipt() sets only the io scheduler. The other three return the
 * repository stream unchanged, so any thread switching is left to the repository or the caller.
 */
package uz.click.evo.ui.confirmation

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.mainThread

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File

import retrofit2.Response

import uz.click.evo.data.remote.response.payment.FriendHelpResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.DownloadingRepositoryImpl
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.FavouritesRepositoryImpl
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.InvoiceRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class ConfirmFragmentInteractorImpl : ConfirmFragmentInteractor {
    /**
     * Lazy delegates mean a repository is only built when one of its methods is first called, so
     * an unused one never gets an instance.
     */
    private val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }
    private val favouritesRepository: FavouritesRepository by lazy { FavouritesRepositoryImpl() }
    private val invoiceRepository: InvoiceRepository by lazy { InvoiceRepositoryImpl() }
    private val downloadingRepository: DownloadingRepository by lazy { DownloadingRepositoryImpl() }

    /**
     * No mainThread() here, unlike payment(), so subscribers receive the File on whatever thread
     * the io scheduler delivers it.
     */
    override fun downloadReceipt(paymentId: Long, name:String): Flowable<File> = downloadingRepository
        .downloadReceipt(paymentId, name)
        .subscribeOn(Schedulers.io())

    /**
     * Single.create lets the emitter own the inner subscription through setDisposable, so
     * disposing the returned Single also disposes the repository call.
     */
    override fun payment(
        serviceId: Int, accountId: Long, parameters: HashMap<String, Any>, data: HashMap<String, Any>?,
        isAirways: Boolean, extra: HashMap<String, Any>?
    ): Single<PaymentResponse> = Single.create<PaymentResponse> { emitter ->
        emitter.setDisposable(paymentRepository.payment(serviceId, accountId, parameters, data, isAirways, extra)
            .subscribeOn(Schedulers.io())
            .mainThread()
            .subscribe({
                // The safe call skips delivery whenever actually() returns null for the emitter.
                emitter.actually()?.onSuccess(it)
            }, {
                emitter.actually()?.onError(it)
            }))
    }

    /**
     * The Int service id is widened to Long for the repository; no schedulers are applied.
     */
    override fun addToFavourites(
        serviceId: Int,
        parameters: HashMap<String, Any>
    ): Single<Response<Void>> =
        favouritesRepository.addToFavourites(serviceId.toLong(), parameters)


    override fun confirmInvoicePayment(invoiceId: Long, accountId: Long): Single<PaymentResponse> =
        invoiceRepository.acceptInvoice(invoiceId, accountId)

    override fun friendHelp(
        phoneNumber: String,
        serviceId: Int,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?
    ): Single<FriendHelpResponse> =
        paymentRepository.friendPayment(phoneNumber, serviceId, parameters, data)

}
