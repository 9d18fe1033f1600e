/*
 * Drives a personal QR-code screen. loadCards picks an active card, and fetchQrCode loads that
 * card's QR text and a download URL. prepareDownload turns the URL into a DownloadRequest with a
 * name built from the selected card. onDownloadComplete matches the system download broadcast
 * against downloadRequestId, which this class never assigns itself. buildShareText combines the
 * selected card and the QR text into share text, so it posts nothing until both are present, and
 * prepareDownload likewise needs fetchQrCode to have stored a URL first.
 */
package uz.click.evo.ui.myqrcode

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.enums.CardType
import download.DownloadRequest
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import resources.Strings
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.MyQRCodeRepository

class MyQrCodeViewModel(
    private val cardsRepository: CardsRepository,
    private val myQRCodeRepository: MyQRCodeRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    companion object

    val qrLiveData = MutableLiveData<String>()
    val cardsLiveData = MutableLiveData<List<CardDto>>()
    val selectedCardLiveData = MutableLiveData<CardDto>()
    val shareEvent = SingleLiveEvent<Unit>()
    val shareTextLiveData = SingleLiveEvent<String>()
    val downloadRequestLiveData = SingleLiveEvent<DownloadRequest>()
    val downloadCompleteEvent = SingleLiveEvent<Long>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val downloadingLiveData = MutableLiveData<Boolean>()
    val noCardsEvent = SingleLiveEvent<Unit>()

    var downloadUrl: String? = null
    var downloadId: Long? = null
    var downloading: Boolean = false
    var downloadRequestId: Long? = null

    fun prepareDownload() {
        downloadUrl ?: return
        // Takes the last four digits after removing spaces, so "8600 1234 5678 9012" gives "9012".
        // A number of four or fewer characters is used whole, and a missing card gives "".
        val accountDigits = selectedCardLiveData.value?.cardNumber?.replace(" ", "")?.let {
            if (it.length > 4)
                it.substring(it.length - 4, it.length)
            else it
        } ?: ""
        val bankName = selectedCardLiveData.value?.bankShortName ?: ""
        // For example, bank "XB" and digits "9012" give "XB9012_QR_CLICK.pdf".
        val filename = "${bankName}${accountDigits}_QR_CLICK.pdf"

        downloadRequestLiveData.value = DownloadRequest(
            downloadUrl!!,
            filename
        )
        // This stays true until onDownloadComplete clears it.
        downloadingLiveData.value = true
    }

    fun fetchQrCode(cardId: Long) {
        scope().launch {
            loadingLiveData.value = true
            myQRCodeRepository.getQrCodeForTransfer(cardId).let { response ->
                qrLiveData.value = response.data
                downloadUrl = response.downloadUrl
            }
        }.invokeOnCompletion {
            loadingLiveData.value = false
        }
    }

    fun loadCards() {
        scope().launch {
            loadingLiveData.value = true
            try {
                cardsRepository.getCards().let { list ->
                    list.filter { it.isActive }.let { cards ->
                        if (cards.isNotEmpty()) {
                            // Prefer the matching account, then the default card, then the first active one
                            val selected = cards.find { it.accountId == downloadId }
                                ?: cards.find { it.defaultCard }
                                ?: cards[0]
                            selectedCardLiveData.value = selected
                        } else {
                            // This fires only when no card is active. The full list is still
                            // posted below.
                            noCardsEvent.call()
                        }
                    }
                    // The list is posted unfiltered, so inactive cards also reach observers.
                    cardsLiveData.value = list
                }
            } catch (ex: Exception) {
                // A failure is only printed, and nothing is posted apart from clearing loading.
                ex.printStackTrace()
            }
        }.invokeOnCompletion {
            loadingLiveData.value = false
        }
    }

    fun getMimeType(url: String): String? {
        // The extension is read from the URL text, so ".../qr.pdf" gives "pdf". An unknown
        // extension yields a null MIME type.
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun onDownloadComplete(intent: Intent?) {
        // -1 is the value used when the intent or its extra is missing.
        var downloadId = -1L
        intent?.let {
            if (it.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                downloadId = it.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

                // Completed downloads whose id differs from the tracked request are ignored for
                // the event.
                if (downloadRequestId == downloadId) {
                    downloadCompleteEvent.value = downloadId
                }
            }
        }
        // This is cleared on every call, even for a null intent or a broadcast that doesn't match.
        downloadingLiveData.value = false
    }

    fun buildShareText(context: Context) {
        val card = selectedCardLiveData.value ?: return
        val qr = qrLiveData.value ?: return

        val qrText = "\n\n$qr"
        // For the user's own card type, the holder name comes from the stored user details. Other
        // cards use the card's own holder field. When the name is missing, the line is left empty.
        val cardHolder = if (card.cardType == CardType.ownCardType()) {
            Preferences.UserDetail.run {
                if (!firstName.isNullOrEmpty() || !secondName.isNullOrEmpty()) {
                    "${context.getString(Strings.card_holder_label)} ${firstName ?: ""} ${secondName ?: ""}"
                } else {
                    ""
                }
            }
        } else {
            if (!card.cardHolder.isNullOrEmpty()) {
                "${context.getString(Strings.card_holder_label)} ${card.cardHolder}"
            } else {
                ""
            }
        }
        // This builds a line such as "\n<card label> XB***9012 (<type title>)" from the spaceless
        // number's last four digits. A null number gives "".
        val cardShortDetails = card.cardNumber
            ?.replace(" ", "")
            ?.let { shortName ->
                val shortCard = shortName.substring(shortName.length - 4, shortName.length)
                "\n${context.getString(Strings.card_label)} ${card.bankShortName}***${shortCard} (${
                    CardType.typeTitle(
                        context,
                        card.cardType
                    )
                })"
            } ?: ""

        // The order is the info text, the holder, the card line, and then the QR text after a
        // blank line.
        shareTextLiveData.value = "${context.getString(Strings.share_qr_code_info)}${cardHolder}${cardShortDetails}${qrText}"
    }
}
