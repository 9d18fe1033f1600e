package uz.click.evo.data.repository

import io.reactivex.Flowable
import java.io.File

interface DownloadingRepository {

    /**
     * It emits a File. Both paymentId and name are required and non-null.
     */
    fun downloadReceipt(paymentId: Long, name: String): Flowable<File>
}
