/*
 * Downloads a payment receipt as a PDF into the shared Downloads directory and exposes the result
 * as an Rx stream or a suspend call. The Flowable subscribes to the receipt request, writes the
 * response bytes to disk, then emits the written File, and downloadReceiptFile awaits that first
 * emission.
 */
package uz.click.evo.data.repository

import android.content.Context
import kotlinx.coroutines.reactive.awaitFirst
import android.os.Environment
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import org.apache.commons.io.IOUtils
import java.io.File
import java.io.FileOutputStream
import uz.click.evo.data.remote.request.report.RecieptRequest
import uz.click.evo.data.remote.servicies.DownloadService

class DownloadingRepositoryImpl(private val httpService: DownloadService = DownloadService.get()) :
    DownloadingRepository {

    /**
     * Files are named from the caller's name plus .pdf, so name "receipt_42" becomes
     * Downloads/receipt_42.pdf, replacing any earlier file of that name.
     */
    override fun downloadReceipt(paymentId: Long, name: String): Flowable<File> {
        return Flowable.create({ source ->
            httpService.downloadReceipt(RecieptRequest(paymentId)).retryUntilNetworkSuccess()
                .subscribe({
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                    val fileName = "$name.pdf"
                    val fileToWrite = File(path, fileName)
                    // A null body writes nothing, since IOUtils.write skips null data, which
                    // leaves an empty file.
                    FileOutputStream(fileToWrite).use { fos ->
                        IOUtils.write(it.body()?.bytes(), fos)
                    }
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + fileName)
                    // When source.actually() returns null, the file is still written but nothing is
                    // emitted.
                    source.actually()?.onNext(file)
                }, {
                    // Request errors are passed on to the Flowable, so awaitFirst in
                    // downloadReceiptFile rethrows them.
                    source.actually()?.onError(it)
                })
        }, BackpressureStrategy.BUFFER)
    }

    override suspend fun downloadReceiptFile(paymentId: Long, name: String, context: Context): File =
        downloadReceipt(paymentId, name).awaitFirst()
}
