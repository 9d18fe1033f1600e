/*
 * Implements the report details operations by passing each call to a repository that is created
 * lazily, so a repository is only built when its operation is first used. Only the receipt
 * download sets threads here; the other Singles are returned exactly as the repositories produce
 * them, so callers choose their own schedulers.
 */
package uz.click.evo.ui.reports.details

import com.app.basemodule.extensions.mainThread
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.DownloadingRepository
import uz.click.evo.data.repository.DownloadingRepositoryImpl
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.FavouritesRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl
import java.io.File

class ReportDetailsInteractorImpl : ReportDetailsInteractor {

    override fun getCardLocal(): Single<List<CardDto>> {
        return cardRepository.getCardsLocal()
    }


    /**
     * Built on the first getCardLocal call, and every later call reuses the same instance.
     */
    private val cardRepository: CardsRepository by lazy {
        CardsRepositoryImpl()
    }

    override fun addFavourite(paymentId: Long): Single<Response<Void>> {
        return favorRepository.addToFavouritesFromReport(paymentId)
    }

    private val favorRepository: FavouritesRepository by lazy {
        FavouritesRepositoryImpl()
    }

    private val paymentRepository: PaymentRepository by lazy {
        PaymentRepositoryImpl()
    }

    override fun repeatPayment(paymentId: Long): Single<RepeatPaymentDetails> {
        return paymentRepository.repeatPayment(paymentId)
    }

    private val downloadingRepository: DownloadingRepository by lazy {
        DownloadingRepositoryImpl()
    }

    override fun downloadReceipt(paymentId: Long, name: String): Flowable<File> {
        // Both paymentId and name pass to the repository unchanged. The download is subscribed on
        // the RxJava io scheduler, and the basemodule mainThread extension is then applied to the
        // resulting Flowable.
        return downloadingRepository.downloadReceipt(paymentId, name)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
}
