package uz.click.evo.data.repository

import android.content.Context
import io.reactivex.Flowable
import java.io.File

interface DownloadingRepository {

    /**
     * It emits a File. Both paymentId and name are required and non-null.
     */
    fun downloadReceipt(paymentId: Long, name: String): Flowable<File>

    /** The receipt saved by downloadReceipt, for coroutine callers (the report details screen). */
    suspend fun downloadReceiptFile(paymentId: Long, name: String, context: Context): File
}
