/*
 * Fetches barcode data from a payment repository, runs the request on the IO scheduler and
 * delivers it through the mainThread extension.
 */
package uz.click.evo.ui.qrcodereader

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class QRReaderInteractorImpl : QRReaderInteractor {

    /**
     * Built on the first call to getBarcodeData.
     */
    private val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl() }

    override fun getBarcodeData(barcodeValue: String): Single<Any> =
            paymentRepository.getBarcodeData(barcodeValue)
                    .subscribeOn(Schedulers.io())
                    .mainThread()
}
