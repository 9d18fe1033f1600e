/*
 * Drives the transfer chat screen. It binds a chat, or creates one through the interactor when the
 * chat has no id, then loads the user's cards to pick a source card and loads the message list
 * with paging, exposing everything through LiveData and one-shot events. When both a source card
 * and a counterpart card hash are known, selectCard fetches transfer data for that (account id,
 * card hash) pair and caches it in two nested maps. applyTransferData then turns that data into
 * min/max limits, commission and send-button state. Sending, accepting, rejecting and commenting
 * go through the interactor and then reload messages and cards, while socket events patch single
 * messages in place.
 */
package uz.click.evo.ui.transfer.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cs.TransferDataResult
import ej.ApiException
import uz.click.evo.core.base.BaseViewModel
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import ji.InvoiceStatusEvent
import ji.InvoiceUpdateEvent
import ji.MessageAcceptedEvent
import ji.MessageNewEvent
import ji.MessageUpdateEvent
import ji.PaymentStatusEvent
import k3.AmountConstants
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.ui.transfer.TransferInteractor
import ms.LoadingItem
import uz.click.evo.utils.livedata.SingleLiveEvent
import os.TransferLimit
import os.WalletParticipant
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageStatus
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.repository.BalanceSource
import uz.click.evo.data.repository.CardItem
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.ui.confirmation.WalletBannerState
import uz.click.evo.data.enums.CardType
import xi.ChatType
import uz.myid.android.sdk.ShakeAction

class MessageViewModel(
    private val cardsRepository: CardsRepository,
    private val interactor: TransferInteractor,
    private val premiumRepository: PremiumRepository,
    private val loggingManager: LoggingManager,
    private val userDetailStorage: UserDetailStorage
) : BaseViewModel(loggingManager) {
    /**
     * Stored by bindChat together with openSource; nothing else in this class assigns it.
     */
    var openMode: String? = null
        private set
    var openSource: String? = null
        private set
    /**
     * Set to true only when transfer data fails with API error code -14003; then sendOrShowError
     * posts referenceText instead of sending. updateButtonState also posts this value as the send
     * state in its out-of-range branches. Reset to false by each selectCard and each applied
     * result.
     */
    var walletLimited = false
        private set
    /**
     * Passed to selectDefaultCard by loadCards. When a usable card exists, the card with this
     * account id is selected instead of the default, whatever its active state. If no card has
     * that id, the selection becomes null and noCardState turns true.
     */
    var preselectedAccountId: Long? = null
    /**
     * Holds the in-flight transfer data request started by selectCard. It is cancelled before each
     * new request and in onCleared.
     */
    private var bannerJob: Job? = null
    var openedFromPush = false
    /**
     * Set by openCommentDialog; sendText takes the message id from it.
     */
    var pendingMessage: Messages? = null
        private set
    var openedFromContacts = false
    /**
     * Set by selectMessage. acceptTransfer reads its status to choose the wallet or invoice path,
     * and both paths take their ids from it.
     */
    var selectedMessage: Messages? = null
        private set
    /**
     * Starts as null, so sendTransfer and sendTransferRequest return without sending until
     * setAmount has run. setAmount stores zero for a null input.
     */
    var amount: BigDecimal? = null
        private set
    /**
     * The invoice picked through selectInvoice. acceptInvoiceWithoutCode takes its invoice id from
     * it, and checkCardBalance compares the card balance with its payment amount.
     */
    var contextMessage: Messages? = null
        private set
    private var cardsJob: Job? = null
    var participantHash: String? = null
        private set
    /**
     * Latest list from observeContacts. mergeContact matches the chat participant against each
     * contact's mobile number.
     */
    private var contacts: List<Contact>? = null
    /**
     * Filled by loadCommission; sent with a transfer only while paymentStatus is true.
     */
    var dateText: String? = null
        private set
    /**
     * Passed unchanged into the Parameters of sendTransfer, together with limitErrorMessageText;
     * nothing in this class computes either value.
     */
    var limit: Long? = null
    var limitErrorMessageText: Int? = null
    var repeatMode = false
    /**
     * hasWallet, walletActive and walletAccountId are refreshed from the wallet flow in
     * startCollecting and read by showWalletBanner.
     */
    var hasWallet = false
    var walletActive = false
    var walletAccountId: Long? = null
    private var walletBannerJob: Job? = null

    val chat = MutableLiveData<TransferChat>()
    /**
     * Holds Messages mixed with a LoadingItem used for paging. Several paths change the held list
     * in place (add, set, removeAt) and only post a scroll event, instead of setting a new list.
     */
    val messages = MutableLiveData<ArrayList<Any>>()
    val cards = MutableLiveData<List<CardDto>>()
    val participantCards = MutableLiveData<List<Any>>()
    /**
     * The code here branches on this being a WalletParticipant or a ParticipantCard. Null makes
     * sendTransfer announce an INVOICE and is posted for card chats.
     */
    val participant = MutableLiveData<Any?>()
    val selectedCard = MutableLiveData<CardDto?>()
    /**
     * Copied from the source of each card emission in selectDefaultCard.
     */
    private var sourceMode = BalanceSource.LOCAL_WITH_BALANCE
    val closeScreenEvent = SingleLiveEvent<Unit>()
    val openCardsEvent = SingleLiveEvent<Unit>()
    val messageTypeEvent = SingleLiveEvent<MessageType?>()
    val participantLoadingEvent = SingleLiveEvent<Boolean>()
    val transferAvailableLive = MutableLiveData<Boolean>()
    val hintVisible = MutableLiveData<Boolean>()
    val sendingState = MutableLiveData<Boolean>()
    val sendLockedLive = MutableLiveData<Boolean>()
    val scrollToTopEvent = SingleLiveEvent<Int>()
    val scrollToPositionEvent = SingleLiveEvent<Int>()
    val commentDialogEvent = SingleLiveEvent<Boolean>()
    var selectedPosition = -1
        private set
    val feeInfo = MutableLiveData<TransferLimit?>()
    val commissionAmount = MutableLiveData<BigDecimal?>()
    val acceptDialogEvent = SingleLiveEvent<Boolean>()
    val payInvoiceDialogEvent = SingleLiveEvent<Boolean>()
    val balanceSufficient = MutableLiveData<Boolean>()
    val cardStatusWarning = MutableLiveData<Boolean>()
    val chatLoading = MutableLiveData<Boolean>()
    val noCardState = MutableLiveData<Boolean>()
    val errorMessageEvent = SingleLiveEvent<String?>()
    val participantNameEvent = SingleLiveEvent<String>()
    val cashbackPercent = MutableLiveData<BigDecimal?>()
    val premiumPercent = MutableLiveData<BigDecimal?>()
    val premiumLimit = MutableLiveData<BigDecimal?>()
    val paymentStatus = MutableLiveData<Boolean>()
    /**
     * Holds the pair (limitLeft, limit) from the premium status response, or null when isPremium
     * is false.
     */
    val premiumStatus = MutableLiveData<Pair<Any?, Any?>?>()
    /**
     * Sent as the comment with both sendTransfer and sendTransferRequest.
     */
    var comment: String = ""
    /**
     * Holds the contacts collection started in init.
     */
    private var chatJob: Job? = null

    init {
        // Both flags start false, so an observer attaching before any amount or card exists sees a
        // disabled state.
        transferAvailableLive.value = false
        sendLockedLive.value = false
        chatJob?.cancel()
        chatJob = scope.launch {
            try {
                // Each contacts emission replaces the stored list and reapplies it to the current
                // chat. A failure is only printed, and collection stops.
                interactor.observeContacts().collect { contactList ->
                    updateContacts(contactList)
                    mergeContact()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Premium status and the wallet flow are started once here; the wallet flow keeps
        // re-evaluating the banner on every emission.
        loadPremiumStatus()
        startCollecting()
    }

    /**
     * Which wallet banner is shown. showWalletBanner and dismissBanner set it, and
     * handleConfirmationAction routes on it.
     */
    val confirmationState = MutableLiveData<WalletBannerState>()
    val noWalletEvent = SingleLiveEvent<Unit>()
    val notActiveEvent = SingleLiveEvent<Unit>()
    val notUnlimitedEvent = SingleLiveEvent<Unit>()
    val walletInfoEvent = SingleLiveEvent<Unit>()
    /**
     * Holds the server message for error code -14003 and is reset to "" otherwise. sendOrShowError
     * posts it as the limit error.
     */
    var referenceText: String? = ""
        private set
    /**
     * Keyed by source account id, then by counterpart card hash. Each stored result holds either
     * data or an error; selectCard reuses only results with exactly one of the two set.
     */
    val transferDataCache = HashMap<Long, HashMap<String, TransferDataResult>>()
    /**
     * Same keys as transferDataCache. The value is true while a request for that pair is in
     * flight, and selectCard returns early for such a pair when it has no usable cached result.
     */
    val transferFlagCache = HashMap<Long, HashMap<String, Boolean>>()
    val limitErrorMessage = SingleLiveEvent<String?>()
    val noCardEvent = SingleLiveEvent<Unit>()
    val textSendingEvent = SingleLiveEvent<Boolean>()
    val acceptLoadingEvent = SingleLiveEvent<Boolean>()
    val invoiceLoadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Produces a four-digit year, two-digit month and two-digit day, in the default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    // Takes the contact's name for the chat if the participant is in the contact list
    private fun mergeContact() {
        // With no bound chat nothing happens, so contacts that arrive before bindChat are applied
        // only on the next contacts emission.
        val currentChat = chat.value ?: return
        // This is a case-sensitive, exact match of the participant string against mobileNumber.
        // With duplicate numbers, the first contact in the list wins.
        val contact = contacts?.firstOrNull { currentChat.participant.equals(it.mobileNumber, ignoreCase = false) }
        // Recomputed on every call, so a contact that leaves the list clears the flag on the next
        // emission.
        currentChat.mergedFromContact = contact != null
        // A name already present is kept; a contact name only fills an empty one.
        if (currentChat.name.length == 0) {
            currentChat.name = contact?.name ?: currentChat.name
        }
        // The same object is reassigned so that observers receive the changed name and flag.
        chat.value = currentChat
    }

    /**
     * Creates the inner map the first time an account id is seen; a repeated hash overwrites its
     * earlier flag.
     */
    private fun cacheFlag(accountId: Long, cardNumberHash: String, cached: Boolean) {
        if (transferFlagCache.containsKey(accountId)) {
            transferFlagCache[accountId]!![cardNumberHash] = cached
        } else {
            val map = HashMap<String, Boolean>()
            map[cardNumberHash] = cached
            transferFlagCache[accountId] = map
        }
    }

    /**
     * Stores the wrapped pair under the account id and card hash, creating the inner map when
     * needed. It returns the stored object so the caller applies exactly what was cached.
     */
    private fun cacheTransferResult(accountId: Long, cardNumberHash: String, data: TransferData?, error: Throwable?): TransferDataResult {
        if (transferDataCache.containsKey(accountId)) {
            val result = TransferDataResult(data, error)
            transferDataCache[accountId]!![cardNumberHash] = result
            return result
        }
        val map = HashMap<String, TransferDataResult>()
        val result = TransferDataResult(data, error)
        map[cardNumberHash] = result
        transferDataCache[accountId] = map
        return result
    }

    private fun refreshCards() {
        // Cancelling first keeps a single card observer alive. Each emission reruns
        // selectDefaultCard without an account id, so the current selection survives while it
        // stays active.
        cardsJob?.cancel()
        cardsJob = scope.launch {
            cardsRepository.observeCardsUpdates().collect { selectDefaultCard(it) }
        }
    }

    private fun loadPremiumStatus() {
        // For premium users the response is posted as (limitLeft, limit); otherwise null is posted
        // so the view can drop any premium display.
        if (isPremium()) {
            scope.launch {
                val response = premiumRepository.getPremiumStatus()
                premiumStatus.postValue(Pair(response.limitLeft, response.limit))
            }
        } else {
            premiumStatus.postValue(null)
        }
    }

    // Keeps the selected card if it is still active, else falls back to the default or the first active card
    private fun selectDefaultCard(cards: CardItem, accountId: Long? = null) {
        // Choice order: the currently selected card if it is still in the list and active, then an
        // active default card, then the first active card. Example: the selection with account 7
        // became inactive and account 3 is the active default, so account 3 is chosen. With no
        // active card at all, the current selection is left untouched.
        sourceMode = cards.source
        val defaultCard = cards.cards.firstOrNull { card ->
            val current = selectedCard.value
            current != null && card.accountId == current.accountId && card.isActive
        } ?: cards.cards.firstOrNull { it.defaultCard && it.isActive }
        ?: if (cards.cards.isNotEmpty()) cards.cards.firstOrNull { it.isActive } else null

        if (defaultCard != null) {
            // This happens only when loadCards passes preselectedAccountId. The card is taken by
            // account id alone, whether or not it is active, and a missing id yields null.
            if (accountId != null) {
                selectedCard.value = cards.cards.firstOrNull { it.accountId == accountId }
            } else {
                selectedCard.value = defaultCard
            }
        }
        // Returning here leaves the cards LiveData unchanged, so the view keeps its previous list
        // while noCardState is true.
        if (selectedCard.value == null) {
            noCardState.postValue(true)
            return
        }
        noCardState.postValue(false)
        // Uses this.cards because the parameter shadows the LiveData.
        this.cards.value = cards.cards
    }

    private fun applyTransferData(result: TransferDataResult) {
        val data = result.data
        if (data != null) {
            walletLimited = false
            referenceText = ""
            // The tighter of the two limits wins. Example: send minimum 1,000 and receive minimum
            // 5,000 give a minimum of 5,000; send maximum 10,000,000 and receive maximum 5,000,000
            // give a maximum of 5,000,000. A null send minimum gives zero, and a null send maximum
            // falls back to data.MILLIARD100.
            val minLimit = data.sendMinLimit?.max(data.receiveMinLimit) ?: BigDecimal.ZERO
            val maxLimit = data.sendMaxLimit?.min(data.receiveMaxLimit) ?: data.MILLIARD100
            val transferLimit = TransferLimit(
                minLimit,
                maxLimit,
                data.percent,
                data.premiumCommissionPercent,
                data.premiumLimit
            )
            // updateFee takes the new limit as its argument, while updateButtonState reads feeInfo
            // and commissionAmount, so the button state must be computed after both are set.
            updateFee(transferLimit)
            feeInfo.value = transferLimit
            updateButtonState()
        } else {
            // A result with neither data nor an error changes nothing here.
            val error = result.error
            if (error != null) {
                walletLimited = false
                referenceText = ""
                if (error is ApiException) {
                    // Error code -14003 is not reported. Its server message becomes referenceText
                    // and walletLimited turns true, so sending is replaced by showing that
                    // message. Every other error goes to reportError.
                    if (error.error.code == -14003) {
                        referenceText = error.error.message
                        walletLimited = true
                    } else {
                        reportError(error)
                    }
                } else {
                    reportError(error)
                }
                // On any error, both commission and limits are cleared before the button state is
                // recomputed.
                updateFee(null)
                feeInfo.value = null
                updateButtonState()
            }
        }
    }

    private fun loadChat(chatId: Long) {
        scope.launch {
            try {
                // collect suspends for as long as the chat flow runs, so chatLoading goes back to
                // false only after the flow ends or fails.
                chatLoading.postValue(true)
                interactor.observeChat(chatId).collect { loadedChat ->
                    chat.postValue(loadedChat)
                }
            } catch (e: Exception) {
                reportError(e)
            }
            chatLoading.postValue(false)
        }
    }

    private fun startCollecting() {
        scope.launch {
            try {
                // Each wallet emission updates the three wallet fields, then re-evaluates the
                // banner. A null wallet counts as having no wallet.
                cardsRepository.observeWallet().collect { wallet ->
                    hasWallet = wallet != null
                    walletActive = wallet?.isActive == true
                    walletAccountId = wallet?.accountId
                    showWalletBanner()
                }
            } catch (e: Exception) {
                // A failed wallet flow is treated like having no wallet, so the no-wallet banner
                // can still appear.
                hasWallet = false
                walletActive = false
                walletAccountId = null
                showWalletBanner()
                e.printStackTrace()
            }
        }
    }

    fun setAmount(newAmount: BigDecimal?) {
        try {
            // Null is stored as zero, so later null checks on amount pass once this has run.
            amount = newAmount ?: BigDecimal.ZERO
            // Transfers to a wallet participant carry no commission. Otherwise the commission is
            // recomputed from the limits already loaded.
            if (participant.value is WalletParticipant) {
                commissionAmount.postValue(null)
            } else {
                updateFee(feeInfo.value)
            }
            updateButtonState()
            // sendingState turns true about 100 ms after each amount change.
            scope.launch {
                delay(100)
                sendingState.postValue(true)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    // True when the id belongs to a chat other than the open one
    fun isAnotherChat(chatId: String): Boolean {
        // Returns true when no chat id is known yet or the ids differ. Example: with the open chat
        // 42, "42" gives false and "43" gives true. A non-numeric id or no bound chat throws
        // inside the try and gives false.
        return try {
            val id = chatId.toLong()
            val currentId = chat.value!!.chatId
            !(currentId != null && id == currentId)
        } catch (e: Exception) {
            false
        }
    }

    val isUserIdentified: Boolean
        get() = Preferences.UserDetail.isIdentified ?: false

    fun isPremium(): Boolean {
        Preferences.UserDetail.isPremium
        return true
    }

    fun selectMessage(item: Messages) {
        // If the message names one of the user's cards by hash, that card becomes the selection;
        // otherwise the current selection stays.
        item.details?.cardNumberHash?.let { hash ->
            val cardDto = cards.value?.firstOrNull { it.cardNumberHash == hash }
            if (cardDto != null) {
                selectedCard.value = cardDto
            }
        }

        // Without any selected card the accept dialog is not opened and selectedMessage is left
        // unchanged.
        if (selectedCard.value == null) {
            noCardEvent.call()
        } else {
            selectedMessage = item
            acceptDialogEvent.postValue(true)
        }
    }

    fun acceptTransfer(acceptCode: String) {
        // Only a message waiting for a wallet transfer takes the wallet path; every other status,
        // and no selected message, takes the invoice path.
        if (selectedMessage?.messageStatus == MessageStatus.TRANSFER_WALLET_WAITING) {
            acceptWalletTransfer(acceptCode)
        } else {
            acceptInvoice(acceptCode)
        }
    }

    fun acceptInvoice(acceptCode: String) {
        scope.launch {
            try {
                // These early returns happen before the loading event is posted, so missing
                // preconditions show no spinner.
                val cardDto = selectedCard.value ?: return@launch
                val accountId = cardDto.accountId
                val message = selectedMessage ?: return@launch
                val invoiceId = message.details?.invoiceId ?: return@launch
                acceptLoadingEvent.postValue(true)

                interactor.acceptInvoice(acceptCode, accountId, invoiceId)
                // Success and failure both reload messages and cards, so the list reflects the
                // server state either way.
                withContext(Dispatchers.Main) {
                    reloadMessages()
                    refreshCards()
                    acceptLoadingEvent.value = false
                    acceptDialogEvent.value = false
                }
            } catch (error: Exception) {
                reloadMessages()
                refreshCards()
                acceptLoadingEvent.postValue(false)
                acceptDialogEvent.postValue(false)
                reportError(error)
            }
        }
    }

    fun isPremiumBannerClosed(): Boolean {
        userDetailStorage.isPremiumTransferBannerClosed
        return true
    }

    /**
     * Pays the invoice kept in contextMessage from the selected card, passing null as the code.
     */
    fun acceptInvoiceWithoutCode() {
        scope.launch {
            try {
                // The loading event is posted before the checks below.
                invoiceLoadingEvent.postValue(true)
                val cardDto = selectedCard.value ?: return@launch
                val accountId = cardDto.accountId
                val message = contextMessage ?: return@launch
                val invoiceId = message.details?.invoiceId ?: return@launch

                interactor.acceptInvoice(null, accountId, invoiceId)
                withContext(Dispatchers.Main) {
                    reloadMessages()
                    refreshCards()
                    invoiceLoadingEvent.value = false
                    payInvoiceDialogEvent.value = false
                }
            } catch (error: Exception) {
                reloadMessages()
                refreshCards()
                invoiceLoadingEvent.postValue(false)
                payInvoiceDialogEvent.postValue(false)
                reportError(error)
            }
        }
    }

    fun selectInvoice(item: Messages) {
        contextMessage = item
        // Checks the cards list, not the selection. checkCardBalance runs before the dialog opens,
        // so the dialog sees fresh warning and balance values.
        if (cards.value.isNullOrEmpty()) {
            noCardEvent.call()
        } else {
            checkCardBalance()
            payInvoiceDialogEvent.postValue(true)
        }
    }

    fun acceptWalletTransfer(acceptCode: String) {
        scope.launch {
            try {
                acceptLoadingEvent.postValue(true)
                val message = selectedMessage ?: return@launch
                val messageId = message.messageId ?: return@launch

                interactor.acceptWalletTransfer(messageId, acceptCode)
                // Both caches are cleared because the accepted transfer changes balances, and with
                // them the limits cached for every card pair.
                transferDataCache.clear()
                transferFlagCache.clear()
                reloadMessages()
                refreshCards()
                acceptLoadingEvent.postValue(false)
                acceptDialogEvent.postValue(false)
            } catch (error: Exception) {
                reloadMessages()
                refreshCards()
                acceptLoadingEvent.postValue(false)
                acceptDialogEvent.postValue(false)
                reportError(error)
            }
        }
    }

    fun handleSocketEvent(event: Any) {
        var chatId = ""
        // These four event types refresh a single message from the server, and the method returns
        // so that the status branch below is not checked.
        if (event is MessageNewEvent || event is MessageUpdateEvent || event is InvoiceUpdateEvent || event is MessageAcceptedEvent) {
            val messageId: String
            when (event) {
                is MessageNewEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                }
                is InvoiceUpdateEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                }
                is MessageUpdateEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                }
                is MessageAcceptedEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                }
                else -> {
                    messageId = ""
                }
            }
            // An event without a chat id is dropped.
            if (chatId.isNotEmpty()) {
                updateMessage(messageId, chatId)
            }
            return
        }

        // Payment and invoice status events only patch the status fields of a message already in
        // the list. Any other event type is ignored.
        if (event is PaymentStatusEvent || event is InvoiceStatusEvent) {
            val messageId: String
            val status: String?
            val statusNote: String?
            when (event) {
                is PaymentStatusEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                    status = event.status
                    statusNote = event.statusNote
                }
                is InvoiceStatusEvent -> {
                    chatId = event.chatId
                    messageId = event.messageId
                    status = event.status
                    statusNote = event.statusNote
                }
                else -> {
                    status = null
                    statusNote = null
                    messageId = ""
                }
            }
            if (chatId.isNotEmpty()) {
                updatePaymentStatus(messageId, chatId, status, statusNote)
            }
        }
    }

    fun rejectInvoice(item: Messages) {
        // A missing or empty invoice id does nothing. Otherwise the id is parsed to Int for the
        // interactor, and messages are reloaded on the main thread.
        val invoiceId: CharSequence = item.details?.invoiceId ?: ""
        if (invoiceId.isEmpty()) {
            return
        }
        scope.launch {
            val id = item.details?.invoiceId ?: return@launch
            interactor.rejectInvoice(id.toInt())
            withContext(Dispatchers.Main) {
                reloadMessages()
            }
        }
    }

    fun cancelInvoice(item: Messages) {
        val invoiceId: CharSequence = item.details?.invoiceId ?: ""
        if (invoiceId.isEmpty()) {
            return
        }
        scope.launch {
            val id = item.details?.invoiceId ?: return@launch
            interactor.rejectInvoice(id.toInt())
            withContext(Dispatchers.Main) {
                reloadMessages()
            }
        }
    }

    fun sendTransferRequest() {
        messageTypeEvent.postValue(MessageType.TRANSFER_REQUEST)
        // The counterpart card hash is read before launching, and only a ParticipantCard supplies
        // one.
        val cardNumberHash = (participant.value as? ParticipantCard)?.cardNumberHash
        scope.launch {
            try {
                // When paymentStatus is true, the parameters carry 1 and dateText; otherwise both
                // are null.
                val sendVisibleFlag = paymentStatus.value ?: false
                // With no bound chat, this throws inside the try and ends in reportError.
                val chatId = chat.value!!.chatId ?: return@launch
                val accountId = selectedCard.value?.accountId ?: return@launch
                val amountValue = amount ?: return@launch

                val parameters = Parameters(
                    accountId,
                    amountValue,
                    cardNumberHash,
                    if (sendVisibleFlag) 1 else null,
                    if (sendVisibleFlag) dateText else null,
                    comment
                )

                val message = interactor.sendMessage(chatId, MessageType.TRANSFER_REQUEST, parameters)
                // The list is newest-first, so the new message goes to index 0 and the view
                // scrolls to the top.
                messages.value?.add(0, message)
                scrollToTopEvent.postValue(0)
            } catch (error: Exception) {
                reportError(error)
            }
            messageTypeEvent.postValue(null)
        }
    }

    fun reloadMessages() {
        scope.launch {
            // A chat without an id throws IllegalStateException here. Each flow emission replaces
            // the list with a fresh copy.
            val chatId = chat.value!!.chatId ?: error("Chat id should not be null for this moment")
            interactor.getMessages(chatId, null).collect { list ->
                messages.postValue(ArrayList(list))
            }
        }
    }

    // Loads the page before the last shown message and puts it in place of the loading item
    fun loadMoreMessages() {
        // The message just above the loading item is the oldest one shown, and its id is the
        // paging cursor. The page replaces the loading item at its index when the page arrives.
        val list = messages.value ?: return
        // The index is taken when the method is called, while the insert point is found again on
        // each page arrival, because the list can change in between.
        val loaderIndex = list.indexOfFirst { it is LoadingItem }
        scope.launch {
            val chatId = chat.value!!.chatId ?: error("Chat id should not be null for this moment")
            val lastMessage = messages.value?.get(loaderIndex - 1) as? Messages ?: return@launch
            val messageId = lastMessage.messageId ?: return@launch
            interactor.getMessages(chatId, messageId).collect { page ->
                val current = messages.value ?: return@collect
                val currentLoaderIndex = current.indexOfFirst { it is LoadingItem }
                current.removeAt(currentLoaderIndex)
                current.addAll(currentLoaderIndex, page)
                messages.postValue(current)
            }
        }
    }

    fun updateContacts(contacts: List<Contact>?) {
        this.contacts = contacts
    }

    fun updateMessage(messageId: String, chatId: String) {
        // Events for any chat other than the open one are ignored.
        val id = chatId.toLong()
        val currentId = chat.value!!.chatId
        if (currentId == null || id != currentId) {
            return
        }
        scope.launch {
            val message = interactor.getMessage(chatId.toLong(), messageId)
            // A known message is replaced at its index and scrolled to, and the coroutine ends
            // there, so the caches are left as they are.
            messages.value?.forEachIndexed { index, item ->
                if (item is Messages && message.messageId == item.messageId) {
                    messages.value?.set(index, message)
                    scrollToPositionEvent.postValue(index)
                    return@launch
                }
            }
            // An unknown message is taken as new: it is prepended, caches are cleared and cards
            // are refreshed, because it may have moved money.
            messages.value?.add(0, message)
            scrollToTopEvent.postValue(0)
            transferDataCache.clear()
            transferFlagCache.clear()
            refreshCards()
        }
    }

    fun sendText(text: String) {
        scope.launch {
            try {
                textSendingEvent.postValue(true)
                // Comments go onto the message chosen by openCommentDialog; without it, only the
                // sending event is posted.
                val message = pendingMessage ?: return@launch
                val messageId = message.messageId ?: return@launch

                interactor.sendComment(messageId, text)
                withContext(Dispatchers.Main) {
                    textSendingEvent.value = false
                    commentDialogEvent.value = false
                }
            } catch (error: Exception) {
                textSendingEvent.postValue(false)
                commentDialogEvent.postValue(false)
                reportError(error)
            }
        }
    }

    fun openCommentDialog(item: Messages) {
        pendingMessage = item
        commentDialogEvent.postValue(true)
    }

    fun handleConfirmationAction() {
        // The banner action fires the event for the banner shown. Hidden or no state does nothing.
        when (confirmationState.value) {
            WalletBannerState.NoWallet -> noWalletEvent.call()
            WalletBannerState.NotActiveWallet -> notActiveEvent.call()
            WalletBannerState.NotUnlimWallet -> notUnlimitedEvent.call()
            else -> {
            }
        }
    }

    fun dismissBanner() {
        when (confirmationState.value) {
            // Each banner kind is switched off under its own preference key, so showWalletBanner
            // skips that kind from then on.
            WalletBannerState.NoWallet -> Preferences.setShowBanner(false, "TRANSFER", "NO_WALLET")
            WalletBannerState.NotActiveWallet -> Preferences.setShowBanner(false, "TRANSFER", "NOT_ACTIVE_WALLET")
            WalletBannerState.NotUnlimWallet -> Preferences.setShowBanner(false, "TRANSFER", "NOT_UNLIM_WALLET")
            else -> {
            }
        }
        confirmationState.postValue(WalletBannerState.Hidden)
    }

    fun sendOrShowError() {
        // While walletLimited is true, the server's limit message is shown instead of sending.
        if (!walletLimited) {
            sendTransfer()
        } else {
            limitErrorMessage.postValue(referenceText)
        }
    }

    fun checkCardBalance() {
        // A card status of zero or below shows the warning and skips the balance check. A missing
        // card counts as status 1 and passes.
        if ((selectedCard.value?.cardStatus ?: 1) <= 0) {
            cardStatusWarning.postValue(true)
            return
        }
        cardStatusWarning.postValue(false)
        val balance = selectedCard.value?.balance ?: BigDecimal.ZERO
        val invoiceAmount = contextMessage?.payment?.amount ?: BigDecimal.ZERO
        // A shortfall counts only when the card balance is refreshed (isUpdated). Example: balance
        // 50,000 against an invoice of 80,000 posts false when isUpdated is true and true when it
        // is false.
        if (balance < invoiceAmount) {
            val card = selectedCard.value
            if (card == null || card.isUpdated) {
                balanceSufficient.postValue(false)
                return
            }
        }
        balanceSufficient.postValue(true)
    }

    fun closePremiumBanner() {
        userDetailStorage.isPremiumTransferBannerClosed = true
    }

    fun loadParticipantName() {
        scope.launch {
            // Nothing is posted when no chat, or no chat id, exists.
            val currentChat = chat.value ?: return@launch
            val chatId = currentChat.chatId ?: return@launch
            val name = cardsRepository.getParticipantName(chatId)
            participantNameEvent.postValue(name)
        }
    }

    fun sendTransfer() {
        // The announced type depends only on whether a participant exists, while the type actually
        // sent is worked out below from the chat type.
        messageTypeEvent.postValue(if (participant.value == null) MessageType.INVOICE else MessageType.TRANSFER)
        var type = MessageType.INVOICE
        var hash: String? = null
        // Phone chat: a wallet participant gets INVOICE, any other participant, including none,
        // gets TRANSFER, and only a ParticipantCard supplies the hash. Card chat: TRANSFER with no
        // hash. Any other chat type keeps INVOICE.
        if (chat.value!!.type == ChatType.PHONE) {
            type = if (participant.value !is WalletParticipant) MessageType.TRANSFER else MessageType.INVOICE
            hash = (participant.value as? ParticipantCard)?.cardNumberHash
        } else if (chat.value!!.type == ChatType.CARD) {
            type = MessageType.TRANSFER
        }

        scope.launch {
            try {
                val sendVisibleFlag = paymentStatus.value ?: false
                val chatId = chat.value!!.chatId ?: return@launch
                val accountId = selectedCard.value?.accountId ?: return@launch
                val amountValue = amount ?: return@launch

                val parameters = Parameters(
                    accountId,
                    amountValue,
                    hash,
                    if (sendVisibleFlag) 1 else null,
                    if (sendVisibleFlag) dateText else null,
                    comment,
                    limitErrorMessageText,
                    limit
                )

                val message = interactor.sendMessage(chatId, type, parameters)
                messages.value?.add(0, message)
                scrollToTopEvent.postValue(0)
                messageTypeEvent.postValue(null)

                // Only a TRANSFER clears the caches, since it changes balances and the limits
                // cached for them.
                if (type == MessageType.TRANSFER) {
                    transferFlagCache.clear()
                    transferDataCache.clear()
                }

                refreshCards()
            } catch (error: Exception) {
                messageTypeEvent.postValue(null)
                reportError(error)
            }
        }
    }

    fun addContactName(participant: String, name: String, participantHash: String?) {
        scope.launch {
            try {
                // The server's chat name wins; the local name only fills an empty one.
                val createdChat = interactor.createChat(participant, participantHash)
                // chat.value is set on the main thread before reloadChatState and reloadMessages,
                // because both read chat.value and need the newly created chat with its id.
                withContext(Dispatchers.Main) {
                    if (createdChat.name.isEmpty()) {
                        createdChat.name = name
                    }
                    chat.value = createdChat
                    reloadChatState()
                    reloadMessages()
                }
            } catch (error: Exception) {
                handleError(error)
                error.printStackTrace()
            }
        }
    }

    fun reloadChatState() {
        // A phone chat loads the participant's cards, and a chat without an id throws into
        // handleError. A card chat clears the participant and derives limits from the chat's own
        // card hash.
        if (chat.value!!.type == ChatType.PHONE) {
            scope.launch {
                try {
                    participantLoadingEvent.postValue(true)
                    val chatId = chat.value!!.chatId!!
                    val cardsList = interactor.getParticipantCards(chatId)
                    withContext(Dispatchers.Main) {
                        participantCards.value = cardsList
                        participantLoadingEvent.value = false
                    }
                } catch (error: Exception) {
                    handleError(error)
                }
            }
        } else if (chat.value!!.type == ChatType.CARD) {
            participant.postValue(null)
            selectCardFromChat()
        }
    }

    fun loadCommission(dateMillis: Long) {
        // Only formats the epoch milliseconds into dateText, which is sent when paymentStatus is
        // true.
        dateText = dateFormat.format(Date(dateMillis))
    }

    fun showWalletBanner() {
        // After a 200 ms delay the first matching case wins. No wallet, then an inactive wallet,
        // then an active wallet with an unidentified user each show their banner unless dismissed.
        // Example: active wallet, unidentified user, banner not dismissed gives NotUnlimWallet.
        // Everything else hides the banner.
        walletBannerJob = viewModelScope.launch {
            delay(200)
            if (!hasWallet && Preferences.shouldShowBanner("TRANSFER", "NO_WALLET")) {
                confirmationState.postValue(WalletBannerState.NoWallet)
            } else if (hasWallet && !walletActive && Preferences.shouldShowBanner("TRANSFER", "NOT_ACTIVE_WALLET")) {
                confirmationState.postValue(WalletBannerState.NotActiveWallet)
            } else if (hasWallet && walletActive) {
                if (Preferences.UserDetail.isIdentified != true &&
                    Preferences.shouldShowBanner("TRANSFER", "NOT_UNLIM_WALLET")
                ) {
                    confirmationState.postValue(WalletBannerState.NotUnlimWallet)
                } else {
                    confirmationState.postValue(WalletBannerState.Hidden)
                }
            } else {
                confirmationState.postValue(WalletBannerState.Hidden)
            }
        }
    }

    fun changePaymentStatus(enabled: Boolean) {
        // Null counts as false. The value is written only when it changes, so observers are not
        // triggered again for the same state.
        if ((paymentStatus.value == true) != enabled) {
            paymentStatus.value = enabled
        }
    }

    fun updateButtonState() {
        // Without a card only noCardState is posted; the other states keep their values.
        if (selectedCard.value == null) {
            noCardState.postValue(true)
            return
        }
        noCardState.postValue(false)
        // A null amount is replaced by AmountConstants.maxAmount(). Example: amount 100,000,
        // commission 1,000 and a refreshed balance of 90,000 give a total of 101,000, which
        // exceeds the balance, so walletLimited is posted.
        val total = (amount ?: AmountConstants.maxAmount()) + (commissionAmount.value ?: BigDecimal.ZERO)
        val balance = selectedCard.value?.balance ?: BigDecimal.ZERO
        if (total > balance && selectedCard.value?.isUpdated == true) {
            sendLockedLive.postValue(walletLimited)
        } else {
            // When the balance check passes, the amount must lie within both limits, inclusive,
            // for true to be posted. Example: min 1,000 and max 5,000,000 give true for 50,000 and
            // give walletLimited for 500.
            val minLimit = feeInfo.value?.min ?: BigDecimal.ZERO
            if (minLimit <= (amount ?: BigDecimal.ZERO)) {
                val maxLimit = feeInfo.value?.max ?: AmountConstants.maxAmount()
                if (maxLimit >= (amount ?: AmountConstants.maxAmount())) {
                    sendLockedLive.postValue(true)
                } else {
                    sendLockedLive.postValue(walletLimited)
                }
            } else {
                sendLockedLive.postValue(walletLimited)
            }
        }
        // Transfer is available exactly when the amount is above zero.
        if ((amount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
            transferAvailableLive.postValue(true)
        } else {
            transferAvailableLive.postValue(false)
        }
    }

    /**
     * API errors show the server message, IO errors raise the network flag and any other error
     * goes to errorEvent. Each one is printed and logged.
     */
    suspend fun handleError(error: Throwable) {
        if (error is ApiException) {
            errorMessageEvent.postValue(error.error.message)
        } else if (error is IOException) {
            networkErrorEvent.postValue(true)
        } else {
            errorEvent.postValue(error)
        }
        error.printStackTrace()
        loggingManager.logError(error)
    }

    fun updateFee(transferLimit: TransferLimit?) {
        val card = participant.value as? ParticipantCard
        val transactionAmount = amount ?: BigDecimal.ZERO
        val percent = transferLimit?.commissionPercent(transactionAmount, isPremium())
        // Card participant: the commission is amount times percent divided by 100, kept at 100
        // decimal places. Example: 200,000 at 1 percent gives 2,000. A null percent gives no
        // commission.
        if (card != null) {
            commissionAmount.value = if (percent != null) {
                (transactionAmount * percent).divide(AmountConstants.hundred(), 100, RoundingMode.HALF_EVEN)
            } else {
                null
            }
        } else {
            // Without a card participant, a chat lacking a card hash has no commission; otherwise
            // the percent is divided by 100 first and a missing percent counts as zero.
            if (chat.value?.cardNumberHash == null) {
                commissionAmount.value = null
            } else {
                commissionAmount.value = transactionAmount *
                    (percent ?: BigDecimal.ZERO).divide(AmountConstants.hundred(), 100, RoundingMode.HALF_EVEN)
            }
        }
    }

    fun selectCardFromChat() {
        // Needs a selected card plus a chat card hash or a participant. The chat's card hash takes
        // precedence over the participant.
        if ((chat.value?.cardNumberHash != null || participant.value != null) && selectedCard.value != null) {
            if (chat.value?.cardNumberHash != null) {
                selectCard(
                    selectedCard.value!!.accountId,
                    chat.value!!.cardNumberHash!!
                )
            } else {
                val participantValue = participant.value
                // A wallet participant needs no request: its limits come from the selected card's
                // send limits, its cashback and premium limit are zero, and its premium percent is
                // null only for a wallet-type card.
                if (participantValue is WalletParticipant) {
                    referenceText = ""
                    cashbackPercent.value = BigDecimal.ZERO
                    premiumPercent.value =
                        if (selectedCard.value?.cardType == CardType.wallet()) null else BigDecimal.ZERO
                    premiumLimit.value = BigDecimal.ZERO
                    walletLimited = false
                    val transferLimit = TransferLimit(
                        selectedCard.value?.sendMinLimit,
                        selectedCard.value?.sendMaxLimit,
                        null
                    )
                    commissionAmount.value = null
                    feeInfo.value = transferLimit
                    updateFee(transferLimit)
                    updateButtonState()
                } else if (participantValue is ParticipantCard) {
                    selectCard(
                        selectedCard.value!!.accountId,
                        participantValue.cardNumberHash
                    )
                }
            }
        }
    }

    fun updatePaymentStatus(messageId: String, chatId: String, status: String?, statusNote: String?) {
        // Status events for other chats are ignored.
        val id = chatId.toLong()
        val currentId = chat.value!!.chatId
        if (currentId == null || id != currentId) {
            return
        }

        messages.value?.forEachIndexed { index, item ->
            if (item is Messages && item.messageId == messageId) {
                // The status text is parsed to Int. A null status keeps the old one, and a missing
                // old status becomes 1. A null note becomes "".
                item.payment?.status = status?.toInt() ?: item.payment?.status ?: 1
                item.payment?.statusNote = statusNote ?: ""

                // Status 2 increments successCount; any other status resets it to 1.
                if (item.payment?.status == 2) {
                    Preferences.successCount += 1
                } else {
                    Preferences.successCount = 1L
                }

                scrollToPositionEvent.postValue(index)
            }
        }

        // Caches are cleared and cards refreshed even when no listed message matched.
        transferDataCache.clear()
        transferFlagCache.clear()
        refreshCards()
    }

    fun getShakeAction(): ShakeAction = ShakeAction.from(Preferences.currentShakeAction)

    override fun onCleared() {
        // Stops the transfer data request and the card observer before the base class clears up.
        bannerJob?.cancel()
        cardsJob?.cancel()
        super.onCleared()
    }

    fun loadCards() {
        // Cancels the previous card load first. That cancellation reaches the old coroutine as a
        // CancellationException, which is why the catch below filters it out.
        currentJob?.cancel()
        currentJob = scope.launch {
            try {
                cardsRepository.getCards().collect { selectDefaultCard(it, preselectedAccountId) }
            } catch (e: Exception) {
                // a cancelled load is not reported
                if (e !is CancellationException) {
                    handleError(e)
                }
            }
        }
    }

    // Uses the cached transfer data for the card pair when present, otherwise requests it
    fun selectCard(accountId: Long, cardNumberHash: String) {
        // A cached result is used only when exactly one of data and error is set.
        var cached: TransferDataResult? = null
        if (transferDataCache.containsKey(accountId)) {
            val byCard = transferDataCache[accountId]
            if (byCard != null && byCard.containsKey(cardNumberHash)) {
                val result = transferDataCache[accountId]?.get(cardNumberHash)
                if (result != null &&
                    !(result.data == null && result.error == null) &&
                    !(result.data != null && result.error != null)
                ) {
                    cached = result
                }
            }
        }

        // True only while a request for this pair is in flight.
        val loadingFlag = if (transferFlagCache.containsKey(accountId)) {
            val byCard = transferFlagCache[accountId]
            if (byCard != null && byCard.containsKey(cardNumberHash)) {
                transferFlagCache[accountId]?.get(cardNumberHash) ?: false
            } else {
                false
            }
        } else {
            false
        }

        // An in-flight request without a usable result is left to finish, so repeated calls start
        // no second request and change no state.
        if (cached == null && loadingFlag) {
            return
        }

        // Clears limits and commission from the previous pair, so the button state is computed
        // without stale limits while loading.
        walletLimited = false
        referenceText = ""
        updateFee(null)
        feeInfo.value = null
        updateButtonState()
        bannerJob?.cancel()
        if (cached == null) {
            cacheFlag(accountId, cardNumberHash, true)
            bannerJob = scope.launch {
                try {
                    val transferData = interactor.getTransferData(accountId, cardNumberHash)
                    cashbackPercent.postValue(transferData.cashbackPercent)
                    premiumPercent.postValue(transferData.premiumPercent)
                    premiumLimit.postValue(transferData.premiumLimit)
                    // The result is cached before switching threads. The flag is cleared and the
                    // result applied on the main thread, so applyTransferData can set LiveData
                    // values directly.
                    val wrapped = cacheTransferResult(accountId, cardNumberHash, transferData, null)
                    withContext(Dispatchers.Main) {
                        cacheFlag(accountId, cardNumberHash, false)
                        applyTransferData(wrapped)
                    }
                } catch (error: Exception) {
                    // A cancelled request is neither cached nor applied. Any other failure is
                    // cached as an error result with zero percents.
                    if (error !is CancellationException) {
                        val wrapped = cacheTransferResult(accountId, cardNumberHash, null, error)
                        cashbackPercent.postValue(BigDecimal.ZERO)
                        premiumPercent.postValue(BigDecimal.ZERO)
                        premiumLimit.postValue(BigDecimal.ZERO)
                        withContext(Dispatchers.Main) {
                            cacheFlag(accountId, cardNumberHash, false)
                            applyTransferData(wrapped)
                        }
                    }
                }
            }
        } else {
            // A cached error result posts null percents, since its data is null.
            premiumLimit.postValue(cached.data?.premiumLimit)
            cashbackPercent.postValue(cached.data?.cashbackPercent)
            premiumPercent.postValue(cached.data?.premiumPercent)
            applyTransferData(cached)
        }
    }

    fun bindChat(chat: TransferChat, openMode: String?, openSource: String?, participantHash: String?) {
        // chat.value is set first because reloadChatState and reloadMessages read it. A chat
        // without an id is created through addContactName, which then runs both itself.
        this.participantHash = participantHash
        this.chat.value = chat
        loadCards()
        if (chat.chatId == null) {
            addContactName(chat.participant, chat.name, participantHash)
        } else {
            reloadChatState()
            reloadMessages()
        }
        this.openMode = openMode
        this.openSource = openSource
        // Caches are cleared so that limits from a previously bound chat are not reused.
        transferDataCache.clear()
        transferFlagCache.clear()
    }

    fun loadChatById(chatId: Long) {
        // Loads cards and observes the chat by id; messages are not loaded here.
        loadCards()
        loadChat(chatId)
    }

    companion object
}
