/*
 * Places card orders through the card application repository and refreshes the profile through the
 * settings repository, both built lazily on first use. fileToBase64 either compresses an image or
 * copies a file's raw bytes, fails for results above 1,000,000 bytes, and otherwise emits Base64
 * text that can be passed to addOrderCard as pImage or pResidence. addOrderCard puts its arguments
 * into one request with payment type, delivery and account id left null and turns any successful
 * reply into true.
 */
package uz.click.evo.ui.cardapplication.order_card

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.app.basemodule.extensions.actually

import id.zelory.compressor.Compressor

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.remote.request.cardapplication.OrderCardInfo
import uz.click.evo.data.repository.CardApplicationRepositoryImpl
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl

class OrderCardInteractorImpl : OrderCardInteractor {

    private val repository: CardApplicationRepositoryImpl by lazy { CardApplicationRepositoryImpl() }
    private val settingsRepository: SettingsRepository by lazy { SettingsRepositoryImpl() }

    override fun addOrderCard(
        cardType: String,
        region: Long,
        city: Long,
        bankCode: String,
        design: Int,
        personalData: OrderCardInfo,
        pImage: String,
        pResidence: String
    ): Single<Boolean> =
        repository
            .addCard(
                AddCardApplicationRequest(
                    cardType = cardType,
                    paymentType = null,
                    delivery = null,
                    accountId = null,
                    region = region,
                    city = city,
                    bankCode = bankCode,
                    design = design,
                    data = personalData,
                    passportImage = pImage,
                    passportResidence = pResidence
                )
            ).map { true }

    /**
     * Single.create runs this block on the subscribing thread, since no scheduler is applied here;
     * an exception thrown by either reader reaches the subscriber through onError.
     */
    override fun fileToBase64(path: String, isImage: Boolean, context: Context?): Single<String> =
        Single.create {
            val fileBytes: ByteArray = if (isImage) {
                compressorImage(path, context)
            } else {
                uriToByteArray(path)
            }

            // The limit counts bytes before encoding; Base64 adds about a third plus line breaks,
            // so 900,000 bytes pass and become roughly 1.2 million characters.
            if (fileBytes.size <= 1000000) {
                it.actually()?.onSuccess(Base64.encodeToString(fileBytes, Base64.DEFAULT))
            } else {
                it.actually()?.onError(Throwable("large file"))
            }
        }

    /**
     * runBlocking holds the calling thread until compression ends, and context must be non-null or
     * the !! throws.
     */
    private fun compressorImage(path: String, context: Context?): ByteArray {
        // Compressor 3 (the served version) compresses into a file; its bitmap is read back.
        val compressed = BitmapFactory.decodeFile(runBlocking { Compressor.compress(context!!, File(path)) }.path)
        val baos = ByteArrayOutputStream()
        // The output is always JPEG at quality 85, whatever the source format was.
        compressed.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        return baos.toByteArray()
    }

    /**
     * Loads the whole file into memory in 1024-byte chunks, so the size check in fileToBase64 runs
     * only after the full read.
     */
    private fun uriToByteArray(path: String): ByteArray {
        val buffer =  ByteArrayOutputStream()
        try {
            FileInputStream(File(path)).use { inputStream ->
                val data = ByteArray(1024)
                var read: Int
                while (-1 != inputStream.read(data).also { read = it }) {
                    buffer.write(data, 0, read)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The exception is rethrown after logging, so fileToBase64's Single fails with the
            // original error.
            throw ex
        }

        return buffer.toByteArray()
    }

    /**
     * The fetched profile is discarded; only success or failure reaches the caller, and the fetch
     * starts on the IO scheduler.
     */
    override fun updateUserInfo(): Single<Boolean> =
        settingsRepository.getUserProfileInfo().map { true }.subscribeOn(Schedulers.io())
}
