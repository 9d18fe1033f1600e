/*
 * Loads the user's stored cards, picks one to show, fetches its QR code text and download link,
 * and builds either a share text or a PDF file name from them. loadCards selects the card; the
 * screen then calls downloadStatement, which fills statementData and downloadUrl. prepareDownload
 * needs downloadUrl and emits pdfDownloadEvent, and onDownloadComplete matches the finished
 * download against the id given earlier to setDownloadId. loadingState turns true when a load
 * starts and false when its coroutine finishes.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager

import uz.click.evo.data.enums.CardType
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.MyQRCodeRepository

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class CardQrViewModel(
    private val cardsRepository: CardsRepository,
    private val myQRCodeRepository: MyQRCodeRepository,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {
    companion object

    var downloadUrl: String? = null

    val statementData = StateLiveData<String>()
    val cardsLiveData = StateLiveData<Any?>()
    var selectedCard = StateLiveData<CardDto>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val shareEvent = SingleLiveEvent<String>()
    val pdfDownloadEvent = SingleLiveEvent<SwappedPair>()
    val downloadCompleteEvent = SingleLiveEvent<Long>()

    var loadingState = StateLiveData<Boolean>()
    var downloadReadyState = StateLiveData<Boolean>()
    val noCardsEvent = SingleLiveEvent<Boolean>()

    var selectedAccountId: Long? = null
    var isProcessing = false
    var downloadId: Long? = null

    fun setAccountId(accountId: Long) {
        selectedAccountId = accountId
    }

    @JvmName("applyProcessing")
    fun setProcessing(processing: Boolean) {
        isProcessing = processing
    }

    fun setDownloadId(id: Long) {
        downloadId = id
    }

    private fun hideLoading(throwable: Throwable?) {
        loadingState.value = false
    }

    fun prepareDownload() {
        val url = downloadUrl ?: return

        // The card number has its spaces removed and keeps its last four characters: "8600 1234
        // 5678 9012" gives "9012". A number of four or fewer characters is kept whole, and a
        // missing card or number gives "".
        val cardNumberEnd = selectedCard.value?.cardNumber?.replace(" ", "")?.let {
            if (it.length > 4) it.substring(it.length - 4, it.length) else it
        }.orEmpty()

        // generate filename for pdf file
        val fileName = "${selectedCard.value?.bankShortName ?: ""}${cardNumberEnd}_QR_SAMPLEPAY.pdf"

        // downloadReadyState stays true until onDownloadComplete resets it.
        pdfDownloadEvent.setValue(SwappedPair(url, fileName))
        downloadReadyState.value = true
    }

    fun downloadStatement(accountId: Long) {
        // invokeOnCompletion runs whether the coroutine succeeds, fails or is cancelled, so
        // loading is cleared in every case; hideLoading ignores the throwable it receives.
        scope.launch {
            try {
                loadingState.value = true
                // await suspends until the Rx source finishes. An error is thrown here and caught
                // below, so neither statementData nor downloadUrl changes.
                val response = myQRCodeRepository.getQRCode(accountId).await()
                statementData.value = response.data
                downloadUrl = response.downloadUrl
            } catch (ex: Exception) {
                errorEvent.setValue(true)
            }
        }.invokeOnCompletion(::hideLoading)
    }

    fun loadCards() {
        // With a card selected, the screen downloads its statement, whose end clears the loading state.
        scope.launch {
            loadingState.value = true

            try {
                val allCards = cardsRepository.getCardsLocal().await().map { it.toCardDto() }

                // Only active cards of the three listed types can be selected, but the unfiltered
                // list is still posted to cardsLiveData below.
                val cards = allCards.filter {
                    it.isActive && (it.cardType == CardType.CLICK_WALLET.code || it.cardType == CardType.UZCARD.code || it.cardType == CardType.HUMO.code)
                }

                if (cards.isNotEmpty()) {
                    // The card matching selectedAccountId wins, then the default card, then the
                    // first. If the account id is 7 and no kept card has it, the default card is
                    // chosen, or cards[0] when none is marked default.
                    var selected = if (selectedAccountId != null)
                        cards.firstOrNull { it.accountId == selectedAccountId } else null

                    if (selected == null)
                        selected = cards.firstOrNull { it.defaultCard } ?: cards[0]

                    selectedCard.value = selected
                } else {
                    // selectedCard keeps its earlier value here, so the completion handler clears
                    // loading only if nothing was ever selected.
                    noCardsEvent.setValue(true)
                }

                cardsLiveData.value = allCards
            } catch (ex: Exception) {
                // failures are ignored and leave the card state as it is
            }
        }.invokeOnCompletion { if (selectedCard.value == null) hideLoading(it) }
    }

    /**
     * Returns null when the URL has no extension or the extension has no known MIME type.
     */
    fun getMimeType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    fun onDownloadComplete(intent: Intent?) {
        // A null intent has a null action, so it skips the match. A missing extra reads as -1, and
        // a null downloadId never matches.
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == id) {
                downloadCompleteEvent.setValue(id)
            }
        }

        // downloadReadyState is reset for every call, even when the id does not match.
        downloadReadyState.value = false
    }

    fun shareCard(context: Context) {
        val card = selectedCard.value ?: return
        // Nothing is shared until both a card and the QR text are present.
        val mQRCodeText = (statementData.value ?: return) as String

        val mQRCodeString = "\n\n$mQRCodeText"

        var holderString = ""

        // Wallet cards take the recipient from the stored firstName and secondName. The line is
        // added when either is non-empty, and a null part prints as "".
        if (card.cardType == CardType.CLICK_WALLET.code) {
            val cardNumber = userDetailStorageLegacy.firstName
            val refCode = userDetailStorageLegacy.secondName

            if (!cardNumber.isNullOrEmpty() || !refCode.isNullOrEmpty()) {
                holderString = "${context.getString(R.string.sdk_Recipient)} " +
                        "${cardNumber ?: ""} ${refCode ?: ""}"
            }
        } else {
            val holder = card.cardHolder

            if (!holder.isNullOrEmpty()) {
                holderString = "${context.getString(R.string.sdk_Recipient)} $holder"
            }
        }

        var accountNumber = ""

        val cardNum = card.cardNumber?.replace(" ", "")

        if (cardNum != null) {
            val last4digits =
                if (cardNum.length > 4) cardNum.substring(cardNum.length - 4, cardNum.length) else cardNum

            // For example: a newline, the account-details label, then "BANK***9012 (type name)",
            // with the type name taken from the card's type code.
            accountNumber = "\n${context.getString(R.string.sdk_Account_details)} " +
                    "${card.bankShortName}***$last4digits (${CardType.getDisplayName(context, CardType.findByCode(card.cardType))})"
        }

        // The order is: the payment-details heading, the recipient, the account line, two
        // newlines, then the QR text.
        val value = "${context.getString(R.string.sdk_Payment_Details)}$holderString$accountNumber" +
                mQRCodeString

        shareEvent.setValue(value)
    }

    /**
     * The stored card in the form the card picker hands back, with the fields this screen reads.
     */
    private fun uz.click.evo.data.local.dto.card.CardDto.toCardDto() = CardDto(
        accountId = accountId,
        cardName = cardName,
        bankShortName = bankShortName,
        cardNumber = cardNumber,
        isActive = isActive,
        cardHolder = cardHolder,
        miniLogoUrl = miniLogoUrl,
        cardTypeMiniLogo = cardTypeMiniLogo,
        cardType = cardType,
        defaultCard = defaultCard,
    )
}
