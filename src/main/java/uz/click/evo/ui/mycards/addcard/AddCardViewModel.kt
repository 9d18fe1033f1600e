/*
 * Holds the state behind the add-card screen: it submits a new card, decides whether the
 * default-card switch is shown, and fills in the card number and expiry from a contactless read.
 * The buttons set isNFCSelected and fire one-shot LiveEvents that the screen observes to open the
 * gallery, the camera scanner or the NFC dialog. getCardInfo then acts only while that flag is set
 * and the card type is HUMO. Results and progress go out through postValue, so they can be posted
 * from background threads. rotateImage straightens a bitmap using its EXIF orientation.
 */
package uz.click.evo.ui.mycards.addcard

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import com.app.basemodule.utils.LiveEvent
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import uz.click.evo.utils.nfc.IsoDepProvider
import uz.click.evo.utils.nfc.enums.EmvCardScheme
import uz.click.evo.utils.nfc.parser.EmvTemplate

class AddCardViewModel :
    BaseViewModel() {

    private val interactor: AddCardInteractor by lazy { AddCardInteractorImpl() }

    val cardAddedEvent = LiveEvent<Long>()
    val cardNumberEvent = LiveEvent<String>()
    val cardExpireEvent = LiveEvent<String>()

    val errorReadDataFromImage = LiveEvent<Bitmap>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Starts true and is replaced once the local cards load: true if at least one card exists,
     * false for an empty list, and left unchanged on error.
     */
    var showMainCardChanger: Boolean = true

    fun addCard(
        cardNumber: String,
        cardExpirationDate: String,
        cardName: String? = null,
        isDefault: Boolean
    ) {

        loading.postValue(true)
        // doFinally runs after either success or error, so the loading flag is always cleared once
        // the add finishes.
        disposable + interactor.addCard(cardName, cardNumber, cardExpirationDate, isDefault)
            .retryUntilNetworkSuccess()
            .doFinally { loading.postValue(false) }.subscribe(
                { cardAddedEvent.postValue(it) },
                { errorProcess(it) }
            )
    }

    /**
     * Property initializers and init blocks run in source order, so the properties declared below
     * are set only after this subscription is made. The callback touches only showMainCardChanger,
     * which is declared above.
     */
    init {
        disposable + interactor.getCardsLocal().subscribe({
            showMainCardChanger = it.isNotEmpty()
        }, {
            errorProcess(it)
        })
    }

    var cardType: CardType = CardType.UZCARD
    var lastUriFromGallery: Uri? = null
    var cardNumber: String = ""
    var expireDate: String = ""
    var isNFCSelected: Boolean = false
    /**
     * Formats the card's expiry as a two-digit month, a slash and a two-digit year, the same shape
     * used for cardExpireEvent input.
     */
    val sdf: SimpleDateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)
    val updateUINfc = LiveEvent<Boolean>()
    val openScannerActivity = LiveEvent<Boolean>()
    val openGallery = LiveEvent<Boolean>()
    val openNFCDialog = LiveEvent<Boolean>()

    fun getCardInfo(tag: Tag?) {
        // Tags are ignored unless HUMO is the selected card type and the user has pressed the NFC
        // button.
        if (cardType != CardType.HUMO)
            return
        if (isNFCSelected) {
            val dep = IsoDep.get(tag)

            if (dep != null) {
                try {
                    dep.connect()
                    // The timeout is in milliseconds, allowing each exchange with the card up to
                    // thirty seconds.
                    dep.timeout = 30000
                    val template = EmvTemplate.Builder()
                        .setProvider(IsoDepProvider(dep))
                        .setConfig(
                            EmvTemplate.Config()
                                .setContactLess(true)
                                .setReadAllAids(true)
                                .setReadTransactions(false)
                                .setReadCplc(false)
                                .setRemoveDefaultParsers(false)
                                .setReadAt(false)
                        )
                        .build()

                    val card = template.readEmvCard()

                    if (card.type == EmvCardScheme.HUMO) {
                        // A null number or expiry leaves the whole method at once. The number is
                        // assigned before the expiry is checked, so a null expiry keeps the new
                        // number alongside the previous expiry, and the finally block still closes
                        // the tag.
                        cardNumber = card.cardNumber ?: return
                        expireDate = sdf.format(card.expireDate ?: return)
                        if (cardNumber.isNotEmpty() && expireDate.isNotEmpty()) {
                            updateUINfc.call()
                            // Clearing the flag makes later taps do nothing until btnNFCClicked
                            // sets it again.
                            isNFCSelected = false
                        }
                    }
                } catch (e: Exception) {
                    Log.e("card", "Unable to connect to ISO-DEP", e)
                } finally {
                    try {
                        dep.close()
                    } catch (e: IOException) {
                        Log.e("card", "Unable to close ISO-DEP", e)
                    }
                }
            }
        }
    }

    fun btnOpenGalleryClicked() {
        isNFCSelected = false
        openGallery.call()
    }

    fun btnOpenCameraClicked() {
        isNFCSelected = false
        openScannerActivity.call()
    }

    fun btnNFCClicked() {
        isNFCSelected = true
        openNFCDialog.call()
    }

    @Throws(IOException::class)
    fun rotateImage(bitmap: Bitmap, path: String): Bitmap {
        val ei = ExifInterface(path)
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        // A value of 0 means undefined, so no rotation is added. Mirrored orientations map to 0
        // degrees in exifToDegrees, so for example ORIENTATION_ROTATE_90 rotates the bitmap by 90
        // while a flipped image is returned unrotated.
        if (orientation != 0) {
            matrix.postRotate(exifToDegrees(orientation))
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun exifToDegrees(exifOrientation: Int): Float {
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180  -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }
}
