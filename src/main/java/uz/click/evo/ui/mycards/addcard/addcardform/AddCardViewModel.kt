/*
 * A view model for the add-card form that runs its work as coroutines on the base class scope,
 * publishes one-off UI events through a shared flow and switches a loading flag in a state flow.
 * There are three network paths. addCard creates a card directly. verifyVisaCard requests a 3DS
 * step, stores the confirmation data and emits it. checkCardEligibility later confirms that stored
 * transaction. Each of these paths sets isLoading true at its start, and a completion handler sets
 * it back to false. isPendingResult controls whether scanned card details are accepted:
 * showLoading sets it, and hideLoading, cancelAddCard and a complete result clear it.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.graphics.Bitmap
import android.net.Uri
import uz.myid.android.sdk.AddCardState
import uz.myid.android.sdk.AnalyticsTracker
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.BaseViewModel3
import uz.myid.android.sdk.ConfirmInfo
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.myid.android.sdk.SdkMessagingService
import uz.myid.android.sdk.SequentialRunner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.SystemInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddCardViewModel(
    private val cardsRepository: ApiService5,
    private val firebaseAnalytics: AnalyticsTracker,
    private val mindboxManager: SdkMessagingService,
    private val systemInteractor: SystemInteractor,
    private val clearCacheAndLogoutUseCase: SequentialRunner,
    loggingManager: ExceptionHandler
) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor
        get() = systemInteractor

    companion object {
        /**
         * Error code checked in addCard; when card creation fails with this code, the user is sent
         * to identification instead of seeing an error.
         */
        private const val CARD_ALREADY_EXIST = -35006
    }

    /**
     * With no replay, an event emitted while nothing collects is not delivered to later
     * collectors.
     */
    private val mutableEvents = MutableSharedFlow<AddCardEvent>()
    val events = mutableEvents.asSharedFlow()
    private val mutableState = MutableStateFlow(AddCardState())
    val state: StateFlow<AddCardState> = mutableState.asStateFlow()

    var imageUri: Uri? = null
    var hasCards = true
    var cardNumber = ""
        private set
    var cardExpiry = ""
        private set
    var isFormValid = true
    var isButtonEnabled = true
    var verificationCode: String? = null
    var isProcessing = false
    /**
     * Assigned by verifyVisaCard after a successful update; checkCardEligibility checks
     * isInitialized first, since reading an unassigned lateinit property throws.
     */
    private lateinit var cardVisaInfo: ConfirmInfo
    var returnUrl = ""
    var isLoading = false
    var isSaving = false

    /**
     * Non-null while a confirmation is running, so checkCardEligibility does not start a second
     * one; onCardAddDone sets it back to null.
     */
    private var collectionJob: Job? = null
    var isPendingResult = false

    init {
        scope.launch {
            // Reads the wallet once at creation; hasCards becomes false when the first emitted
            // list is empty.
            hasCards = cardsRepository.loadWallet().first().isNotEmpty()
        }
    }

    fun verifyVisaCard(
        transactionId: String,
        sessionId: String,
        code: String,
        phone: String,
        cardId: String,
        isError: Boolean
    ) {
        scope.launch {
            mutableState.update { it.copy(isLoading = true) }
            try {
                val addCard =
                    cardsRepository.updateCard(phone, transactionId, sessionId, code, isError)
                val card = ConfirmInfo(
                    cardId,
                    transactionId,
                    sessionId,
                    code,
                    phone,
                    isError,
                    addCard.url,
                    addCard.transactionId,
                    addCard.authType
                )
                // Stored so checkCardEligibility can confirm this same transaction and session
                // after the 3DS step.
                cardVisaInfo = card

                mutableEvents.emit(AddCardEvent.Visa3DSEvent(card))
            } catch (e: Exception) {
                trackError(e)
                errorProcess(e)
            }
        }.invokeOnCompletion {
            onVisaDone(it)
        }
    }

    fun checkCardEligibility() {
        // Does nothing unless verifyVisaCard has succeeded before and no confirmation is currently
        // in flight.
        if (collectionJob == null && this::cardVisaInfo.isInitialized) {
            collectionJob = scope.launch {
                mutableState.update { it.copy(isLoading = true) }
                // The count is taken before confirmPayment, so 0 means the user had no cards
                // before this one; this call sits outside the try, so its exceptions skip
                // trackError and errorProcess.
                val cardsCount = cardsRepository.getCardsCount()
                try {
                    val transactionId = cardVisaInfo.transactionId
                    val sessionId = cardVisaInfo.sessionId
                    val id = cardsRepository.confirmPayment(transactionId, sessionId)

                    // For example, a count of 0 before confirmation means this is the first card,
                    // so AddCardAsNewUser is logged.
                    if (cardsCount == 0) {
                        firebaseAnalytics.logEvent(CardsAnalyticsEvent.AddCardAsNewUser)
                    }
                    mutableEvents.emit(AddCardEvent.CardAddedEvent(id))
                } catch (e: Exception) {
                    trackError(e)
                    // API failures show their server message directly; any other exception goes to
                    // errorProcess.
                    if (e is ApiResponseException) {
                        mutableEvents.emit(AddCardEvent.ShowErrorEvent(e.error.message))
                    } else {
                        errorProcess(e)
                    }
                }
            }
            // The handler is attached after launch and clears collectionJob, so a later call can
            // confirm again.
            collectionJob?.invokeOnCompletion { onCardAddDone(it) }
        }
    }

    fun addCard(cardNumber: String, cardExpiry: String, phone: String?, isSaveCard: Boolean) {
        scope.launch {
            mutableState.update { it.copy(isLoading = true) }
            try {
                val cardsCount = cardsRepository.getCardsCount()
                val id = cardsRepository.createCard(phone, cardNumber, cardExpiry, isSaveCard)
                if (cardsCount == 0) {
                    firebaseAnalytics.logEvent(CardsAnalyticsEvent.AddCardAsNewUser)
                }
                mutableEvents.emit(AddCardEvent.CardAddedEvent(id))
            } catch (error: Exception) {
                // Logged for every creation failure, before the error code is examined.
                mindboxManager.sendLog("FailedAdditingCard", null)
                // Null for exceptions that are not ApiResponseException, and those fall through to
                // the else branch.
                val errorCode = (error as? ApiResponseException)?.error?.code

                when (errorCode) {
                    CARD_ALREADY_EXIST -> {
                        mutableEvents.emit(AddCardEvent.OpenIdentificationEvent)
                    }

                    -32004 -> {
                        // clear the cache, log out and go back to the main router
                        clearCacheAndLogoutUseCase.runSequence()
                        // Emitted only after runSequence returns.
                        mutableEvents.emit(AddCardEvent.OpenMainRouterEvent)
                    }

                    else -> {
                        trackError(error)
                        errorProcess(error)
                    }
                }
            }
        }.invokeOnCompletion { onLoadingDone(it) }
    }

    fun showLoading() {
        scope.launch {
            // Lets onCardDetailsResult accept the next scanned result.
            isPendingResult = true
            mutableEvents.emit(AddCardEvent.CheckNfcEvent)
        }
    }

    fun hideLoading() {
        scope.launch {
            isPendingResult = false
            mutableEvents.emit(AddCardEvent.ScanCardEvent)
        }
    }

    fun cancelAddCard() {
        scope.launch {
            isPendingResult = false
            mutableEvents.emit(AddCardEvent.PickFromGalleryEvent)
        }
    }

    fun onCardImageCaptured(bitmap: Bitmap?) {
        scope.launch {
            mutableEvents.emit(AddCardEvent.ImagePickedEvent(bitmap))
        }
    }

    fun trackError(throwable: Throwable) {
        // Only API exceptions that carry an error body are logged, and errors with code -36001 are
        // skipped.
        val response = throwable as? ApiResponseException ?: return
        val error = response.error ?: return
        if (error.code != -36001) {
            firebaseAnalytics.logEvent(CardsAnalyticsEvent.CardsAddErrorShow(error.message))
        }
    }

    fun onCardDetailsResult(cardDetails: Pair<String, String>) {
        // Results that arrive while no scan is pending are dropped without changing the stored
        // fields.
        if (!isPendingResult) return
        cardNumber = cardDetails.first
        cardExpiry = cardDetails.second
        // Both values must be non-empty to close the form. If either is empty, the fields are
        // still overwritten and the flag stays set, so a later result can still be accepted.
        if (cardNumber.isNotEmpty() && cardExpiry.isNotEmpty()) {
            scope.launch {
                mutableEvents.emit(AddCardEvent.Close)
            }
            isPendingResult = false
        }
    }

    fun onBackClicked() {
        scope.launch {
            mutableEvents.emit(AddCardEvent.ShowPickCardTypeEvent)
        }
    }

    fun submitCardDetails(cardNumber: String, cardExpiry: String, cardHolder: String) {
        scope.launch {
            mutableEvents.emit(AddCardEvent.CardDetailsSubmitted(cardNumber, cardExpiry, cardHolder))
        }
    }

    fun showErrorMessage(message: String) {
        scope.launch {
            // The message is sent as an ExpiryChanged event.
            mutableEvents.emit(AddCardEvent.ExpiryChanged(message))
        }
    }

    private fun onVisaDone(error: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    private fun onLoadingDone(error: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
    }

    /**
     * Unlike the other completion handlers, this one also releases collectionJob.
     */
    private fun onCardAddDone(error: Throwable?) {
        mutableState.update { it.copy(isLoading = false) }
        collectionJob = null
    }

    fun onCardNumberEntered(cardNumber: String) {
        scope.launch {
            mutableEvents.emit(AddCardEvent.CardNumberChanged(cardNumber))
        }
    }
}
