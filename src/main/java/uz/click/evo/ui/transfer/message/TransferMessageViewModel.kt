/*
 * Runs one transfer chat screen: it keeps the chat, its message list, the user's own cards and the
 * recipient's cards in LiveData and LiveEvent fields that the screen observes, and fills them from
 * Rx streams that the interactor returns. initChat or getChat starts the work: it loads the user's
 * cards, creates the chat when it has no id yet, and then loads participant cards and the first
 * page of messages. The chosen recipient feeds updateLimits, which calls updateCommision and then
 * updateButtons. Send, request, accept, reject and comment actions post a loading event, call the
 * interactor and then reload messages or balances. Push notifications come in through
 * onNotificationIncome and change the list in place, but only for the chat that is open.
 */
package uz.click.evo.ui.transfer.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import com.app.basemodule.extensions.mainThread
import com.app.basemodule.extensions.plus
import com.app.basemodule.extensions.sha256
import io.reactivex.disposables.Disposable
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.fcm.model.MessageEditNotify
import uz.click.evo.core.fcm.model.StatusUpdateNotify
import uz.click.evo.core.fcm.model.TransferInvoiceNotify
import uz.click.evo.core.fcm.model.TransferInvoiceReject
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.core.fcm.model.TransferRequestNotify
import uz.click.evo.data.enums.CardType
import uz.myid.android.sdk.CardSource
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.data.repository.ResourceCard
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.transfer.message.adapter.LoadingMoreMessages
import uz.click.evo.ui.transfer.message.model.ActualLimit
import uz.click.evo.ui.transfer.message.model.ClickUser
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.data.utils.network.Resource

/**
 * Most methods read chat.value with !!, so they must not run before initChat or getChat has set a
 * chat.
 */
class TransferMessageViewModel : BaseViewModel() {

    /**
     * Built on first use, and the init block uses it, so it already exists once construction is
     * done.
     */
    val interactor: TransferMessageInteractor by lazy {
        TransferMessageInteractorImpl()
    }

    /**
     * Read only by getCards. When set, updateMyCards selects the card with this account id over
     * every other choice, and the selection becomes null if no card matches.
     */
    var accountId: Long? = null
    var chat = MutableLiveData<TransferChat?>()

    /**
     * Newest message first, because sent and pushed messages go in at index 0. The list may end
     * with one LoadingMoreMessages marker. Several methods change the held list in place and then
     * post only a row position.
     */
    val items = MutableLiveData<ArrayList<Any>>()
    val myCards = MutableLiveData<List<CardDto>>()
    /**
     * Holds a ClickUser at index 0, followed by the participant's cards in server order.
     */
    var sendToCards = MutableLiveData<ArrayList<Any>>()
    /**
     * Holds a ClickUser, a ParticipantCard or null. For CARD chats it is null. transfer uses null
     * to choose the INVOICE loading state.
     */
    val defaultSendToCard = MutableLiveData<Any?>()
    var statusMyCards: CardSourceStatus = CardSourceStatus.LOCAL_WITH_BALANCE

    val openCardPickerDrawer = LiveEvent<Boolean>()
    val openReciverCardPickerDrawer = LiveEvent<Boolean>()

    /**
     * Carries the type of the message being sent, and null once the send has ended.
     */
    val transferLoading = LiveEvent<MessageType?>()
    val recipientLoading = LiveEvent<Boolean>()

    /**
     * Null until inputAmount runs. updateButtons reads null as Float.MAX_VALUE in the balance and
     * max checks, but as 0 in the min and request checks.
     */
    var transactionAmount: Float? = null

    var selectedCard = MutableLiveData<CardDto?>()

    val enableRequestButton = MutableLiveData<Boolean>()
    val enableTransferButton = MutableLiveData<Boolean>()
    /**
     * Index in items where a row was inserted in place, so that the adapter refreshes only that
     * row.
     */
    val addMessegePosition = LiveEvent<Int?>()
    /**
     * Index of a row that was replaced or changed in place.
     */
    val updateMessegePosition = LiveEvent<Int>()
    val openAddCommentDialog = LiveEvent<Boolean>()
    /**
     * Each of these holds the message tapped before its dialog opened, so that the dialog's
     * confirm knows which message to act on.
     */
    var commentMessage: Messages? = null
    var acceptMessage: Messages? = null
    var acceptTransferRequestMessage: Messages? = null

    var listPos: Int = -1
    var walletRate: WalletRate? = null
    var actualLimit = MutableLiveData<ActualLimit?>()
    val commisionAmount: MutableLiveData<Double?> = MutableLiveData()
    val openAcceptCodeDialog = LiveEvent<Boolean>()
    val openTransferRequestAcceptDialog = LiveEvent<Boolean>()
    var haveEnoughMoney = MutableLiveData<Boolean>()
    var selectedCardInactive = MutableLiveData<Boolean>()
    var loadingChat = MutableLiveData<Boolean>()
    var contactList: List<Contact>? = null
    var contactsDisposable: Disposable? = null

    var balanceDisposable: Disposable? = null
    var extraCardNumber: String? = null
    var extraCardHash: String? = null
    var fromSearchText: String? = null

    val fromRemote = MutableLiveData<Boolean>()

    /**
     * Both buttons start off until an amount and limits arrive. The contacts stream starts at
     * construction. Its merge does nothing until a chat is set.
     */
    init {
        enableRequestButton.value = false
        enableTransferButton.value = false
        contactsDisposable?.dispose()
        contactsDisposable = interactor
            .getContacts()
            .mainThread()
            .subscribe(
                { contacts ->
                    this.contactList = contacts
                    mergeChatWithContact()
                },
                { error -> error.printStackTrace() }
            )
    }

    /**
     * Takes the first contact whose mobileNumber is a suffix of the participant string. For
     * example, participant "12345" matches a contact with number "345". If a contact matches, the
     * chat takes its name. Otherwise the chat keeps its own name, or gets "" if it has none. The
     * chat object is changed in place, so it is assigned to itself again to notify observers.
     */
    fun mergeChatWithContact() {
        if (chat.value == null) return
        val contact = contactList?.firstOrNull { chat.value?.participant?.endsWith(it.mobileNumber) == true }
        chat.value?.mergedFromContact = contact != null
        chat.value?.name = contact?.name ?: chat.value?.name ?: ""
        chat.value = chat.value
    }

    /**
     * The own-card load starts before the chat branch, and it does not depend on the chat id.
     */
    fun initChat(chat: TransferChat, extraCardNumber: String? = null, searchText: String? = null, extraCardHash: String? = null) {
        this.fromSearchText = searchText
        this.chat.value = chat
        getCards()
        // With no chatId the chat does not exist yet. createChat loads messages and participant
        // cards in its callback, because both need the id that the call returns.
        if (chat.chatId == null) {
            createChat(chat.participant, chat.name, searchText)
        } else {
            getParticipantCards()
            getMessages()
        }
        // The default-card lookup reads extraCardNumber and extraCardHash inside the response
        // callback, not when the request starts.
        this.extraCardNumber = extraCardNumber
        this.extraCardHash = extraCardHash
    }

    /**
     * The three loads run only when no chat was set before this call. An already set chat is just
     * replaced and merged with contacts.
     */
    fun getChat(chatId: Long) {
        loadingChat.postValue(true)
        val disposable = interactor
            .getChatById(chatId)
            .subscribe(
                { chat ->
                    loadingChat.postValue(false)
                    val needInit = this.chat.value != null
                    this.chat.value = chat.data
                    mergeChatWithContact()
                    if (!needInit) {
                        getCards()
                        getParticipantCards()
                        getMessages()
                    }
                },
                {
                    loadingChat.postValue(false)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * For PHONE chats, fetches the participant's cards by chat id and picks a default recipient.
     * For CARD chats no request is made: the recipient is cleared and limits come from the chat's
     * own limits. For other types nothing happens.
     */
    fun getParticipantCards() {
        if (chat.value!!.type == CardSource.PHONE) {
            recipientLoading.postValue(true)
            val disposable = interactor
                .getParticipantCards(
                    chat.value!!.chatId!!
                )
                .mainThread()
                .subscribe(
                    { participantCards ->
                        recipientLoading.postValue(false)
                        val sendToCards = ArrayList<Any>(participantCards)
                        sendToCards.add(0, ClickUser())
                        this.sendToCards.postValue(sendToCards)
                        // Prefer the card passed in from outside, then the last used card, then the Click user itself
                        val searchHash = extraCardNumber?.sha256() ?: extraCardHash
                        // Participant cards carry only a hash of the number, so the passed-in
                        // number is compared by its sha256, and a passed-in hash as it is.
                        val defaultCard = if (searchHash != null) {
                            // Example: cards A(lastUsed=false) and B(lastUsed=true) give
                            // [ClickUser, A, B]. If a passed hash matches A, A is chosen. With no
                            // match B is chosen, and if no card is lastUsed, ClickUser is chosen.
                            sendToCards.firstOrNull { i -> if (i is ParticipantCard) i.cardNumberHash == searchHash else false }
                                ?: sendToCards.firstOrNull { i -> if (i is ParticipantCard) i.lastUsed else false }
                                ?: sendToCards.firstOrNull { i -> i is ClickUser }
                        } else {
                            sendToCards.firstOrNull { i -> if (i is ParticipantCard) i.lastUsed else false }
                                ?: sendToCards.firstOrNull { i -> i is ClickUser }
                        }
                        // Assigned directly, because this callback runs on the main thread through
                        // mainThread().
                        defaultSendToCard.value = defaultCard
                    },
                    {
                        errorProcess(it)
                    }
                )
            this.disposable + disposable
        } else if (chat.value!!.type == CardSource.CARD) {
            defaultSendToCard.postValue(null)
            updateLimits()
        }
    }

    /**
     * Example: amount 100, commission 1, balance 100 and isUpdated true give 101 > 100, so
     * Transfer is off. If isUpdated is false, the balance check is skipped. With minLimit 1000 and
     * amount 500, Transfer is also off. Request needs only an amount above 0, and ignores limits
     * and balance.
     */
    fun updateButtons() {
        val amount = transactionAmount ?: Float.MAX_VALUE
        val commision = commisionAmount.value?.toFloat() ?: 0.00f
        val cardBalance = selectedCard.value?.balance?.toFloat() ?: 0.00f
        if (amount + commision > cardBalance && selectedCard.value?.isUpdated == true) {
            enableTransferButton.postValue(false)
        } else if ((actualLimit.value?.minLimit ?: 0.0) > (transactionAmount ?: 0.0f)) {
            enableTransferButton.postValue(false)
        } else if ((actualLimit.value?.maxLimit ?: Float.MAX_VALUE.toDouble()) < amount) {
            enableTransferButton.postValue(false)
        } else {
            enableTransferButton.postValue(true)
        }
        if ((transactionAmount ?: 0.0f) > 0) {
            enableRequestButton.postValue(true)
        } else {
            enableRequestButton.postValue(false)
        }
    }

    /**
     * A null amount is stored as 0. A ClickUser recipient gets no commission, so the commission
     * from updateCommision's chat-limits branch is skipped here.
     */
    fun inputAmount(amount: Double?) {
        try {
            transactionAmount = amount?.toFloat() ?: 0.00f
            if (defaultSendToCard.value is ClickUser) {
                commisionAmount.postValue(null)
            } else {
                updateCommision()
            }
            updateButtons()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Percent is a percentage. For example, 200000 at 1 gives 2000. A ParticipantCard recipient
     * takes its rate from getPercentForCard. Every other case uses the chat's limits percent, and
     * a null rate yields a null commission.
     */
    fun updateCommision() {
        if (defaultSendToCard.value is ParticipantCard) {
            val percent = getPercentForCard(defaultSendToCard.value as ParticipantCard)
            commisionAmount.value = if (percent == null) {
                null
            } else {
                ((transactionAmount ?: 0.00f) * percent) / 100
            }
        } else {
            if (chat.value?.limits?.percent == null) {
                commisionAmount.value = null
            } else {
                commisionAmount.value = (transactionAmount ?: 0.00f) * ((chat.value?.limits?.percent ?: 0.0) / 100)
            }
        }
    }

    /**
     * Disposes the previous card subscription before it starts a new one. If any card is a
     * CLICK_WALLET, the wallet rate is fetched, and commission and limits are computed again when
     * it arrives, because getPercentForCard reads walletRate. updateMyCards does not wait for that
     * rate.
     */
    fun getCards() {
        cardDisposable?.dispose()
        cardDisposable = interactor.getBoundSourceCard()
            .mainThread()
            .subscribe(
                {
                    if (it.list.firstOrNull { it.cardType == CardType.CLICK_WALLET.code } != null) {
                        interactor.getWalletRate()
                            .mainThread()
                            .subscribe(
                                { rate ->
                                    walletRate = rate
                                    updateCommision()
                                    updateLimits()
                                },
                                { error ->
                                    errorProcess(error)
                                }
                            )
                    }
                    updateMyCards(it, accountId)
                }, {
                    errorProcess(it)
                }
            )
    }

    /**
     * Keeps the previous selection if its account id is still in the list, otherwise takes the
     * default card, otherwise the first card. An empty list leaves the selection as it was. The
     * accountId override applies only when the list is not empty.
     */
    private fun updateMyCards(cards: ResourceCard, accountId: Long? = null) {
        statusMyCards = cards.status

        val selectedCard = selectedCard.value
        val newSelectedCard = cards.list.firstOrNull { selectedCard != null && it.accountId == selectedCard.accountId }
            ?: cards.list.firstOrNull { it.defaultCard }
            ?: cards.list.firstOrNull()
        if (newSelectedCard != null) {
            if (accountId != null) {
                this.selectedCard.value = cards.list.firstOrNull { it.accountId == accountId }
            } else {
                this.selectedCard.value = newSelectedCard
            }
        }

        myCards.value = cards.list
    }

    /**
     * The returned chat takes the name the caller passed. Messages are requested before
     * participant cards, and both use the new chatId.
     */
    fun createChat(participant: String, name: String, searchText: String?) {
        val disposable = interactor
            .createChat(
                participant,
                searchText
            )
            .mainThread()
            .subscribe(
                {
                    chat.value = it.also { it.name = name }
                    getMessages()
                    getParticipantCards()
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Always asks for the first page (null cursor) and replaces the whole list, so older pages
     * loaded by getMoreMessages are dropped. fromRemote is false while the resource reports
     * LOADING and true for every other status.
     */
    fun getMessages() {
        val disposable = interactor
            .getMessagesByChat(
                chat.value!!.chatId ?: error("Chat id should not be null for this moment"),
                null
            )
            .subscribe(
                {
                    if (it.status == Resource.Status.LOADING) {
                        fromRemote.postValue(false)
                    } else {
                        fromRemote.postValue(true)
                    }

                    val messages = it.data ?: ArrayList()
                    val items = ArrayList<Any>(messages)
                    // A full page of 20 means older messages may still be available
                    if (messages.size == 20) {
                        items.add(LoadingMoreMessages())
                    }
                    this.items.postValue(items)
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * The cursor is the messageId of the row just before the marker, which is the oldest message
     * loaded. Example: [m1..m20, marker] has the marker at 20, so m20 is the cursor. The marker is
     * then removed and the older page appended, and a full page adds a new marker at 40.
     */
    fun getMoreMessages() {
        val itemPosition = items.value?.indexOfFirst { it is LoadingMoreMessages } ?: return
        val disposable = interactor
            .getMessagesByChat(
                chat.value!!.chatId ?: error("Chat id should not be null for this moment"),
                (items.value?.get(itemPosition - 1) as? Messages)?.messageId ?: return
            )
            .subscribe(
                {
                    val messages = it.data ?: ArrayList()
                    val items = this.items.value
                    // The list held in LiveData is changed in place, and the same object is posted
                    // again.
                    items?.removeAt(itemPosition)
                    items?.addAll(ArrayList<Any>(messages).also { if (messages.size == 20) it.add(LoadingMoreMessages()) })
                    this.items.postValue(items ?: return@subscribe)
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * The message type comes from the chat and the recipient. A PHONE chat with a ClickUser
     * becomes INVOICE. A PHONE chat with a card becomes TRANSFER with the card's hash. A CARD chat
     * becomes TRANSFER. Anything else stays INVOICE. A missing chat id, account or amount returns
     * early and clears the loading event.
     */
    fun transfer() {
        transferLoading.postValue(if (defaultSendToCard.value == null) MessageType.INVOICE else MessageType.TRANSFER)
        var messageType = MessageType.INVOICE
        var cardNumber: String? = null
        if (chat.value?.type == CardSource.PHONE) {
            messageType = if (defaultSendToCard.value is ClickUser) MessageType.INVOICE else MessageType.TRANSFER
            cardNumber = (defaultSendToCard.value as? ParticipantCard)?.cardNumberHash
        } else if (chat.value?.type == CardSource.CARD) {
            messageType = MessageType.TRANSFER
        }
        val disposable = interactor
            .sendMessage(
                chat.value?.chatId ?: return transferLoading.postValue(null),
                messageType,
                Parameters(
                    selectedCard.value?.accountId ?: return transferLoading.postValue(null),
                    transactionAmount?.toBigDecimal() ?: return transferLoading.postValue(null),
                    cardNumber
                )
            )
            .subscribe(
                {
                    // The sent message goes to the top of the list, and the balance is loaded
                    // again after a successful send.
                    items.value?.add(0, it)
                    addMessegePosition.postValue(0)
                    transferLoading.postValue(null)
                    updateBalance()
                },
                {
                    transferLoading.postValue(null)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Always sends TRANSFER_REQUEST with the recipient card's hash, if a card is chosen. On
     * success, no balance refresh follows.
     */
    fun request() {
        transferLoading.postValue(MessageType.TRANSFER_REQUEST)
        val cardNumber: String? = (defaultSendToCard.value as? ParticipantCard)?.cardNumberHash
        val disposable = interactor
            .sendMessage(
                chat.value?.chatId ?: return,
                MessageType.TRANSFER_REQUEST,
                Parameters(
                    selectedCard.value?.accountId ?: return,
                    transactionAmount?.toBigDecimal() ?: return,
                    cardNumber
                )
            )
            .subscribe(
                {
                    items.value?.add(0, it)
                    addMessegePosition.postValue(0)
                    transferLoading.postValue(null)
                },
                {
                    transferLoading.postValue(null)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Chat limits come before the recipient's limits. The effective min is the larger of the own
     * card's send min and the receive min, and the effective max is the smaller of the two maxima.
     * Example: send 1000..5000000 and receive 5000..3000000 give 5000..3000000. A null on either
     * side leaves that bound null.
     */
    fun updateLimits() {
        if (chat.value!!.limits == null && defaultSendToCard.value == null) return
        if (selectedCard.value == null) return
        if (chat.value!!.limits != null) {
            val actualLimit = ActualLimit(
                if (selectedCard.value?.sendMinLimit != null && chat.value!!.limits!!.receive_min_limit != null) {
                    maxOf(
                        selectedCard.value?.sendMinLimit!!.toFloat(),
                        chat.value!!.limits!!.receive_min_limit!!
                    ).toDouble()
                } else {
                    null
                },
                if (selectedCard.value?.sendMaxLimit != null && chat.value!!.limits!!.receive_max_limit != null) {
                    minOf(
                        selectedCard.value?.sendMaxLimit!!.toFloat(),
                        chat.value!!.limits!!.receive_max_limit!!
                    ).toDouble()
                } else {
                    null
                },
                chat.value!!.limits!!.percent
            )
            updateCommision()
            this.actualLimit.value = actualLimit
        } else if (defaultSendToCard.value is ClickUser) {
            val actualLimit = ActualLimit(
                selectedCard.value?.sendMinLimit?.toDouble(),
                selectedCard.value?.sendMaxLimit?.toDouble(),
                null
            )
            commisionAmount.value = null
            this.actualLimit.value = actualLimit
        } else if (defaultSendToCard.value is ParticipantCard) {
            val card = defaultSendToCard.value as ParticipantCard
            val actualLimit = ActualLimit(
                if (selectedCard.value?.sendMinLimit != null && card.receiveMinLimit != null) {
                    maxOf(
                        selectedCard.value?.sendMinLimit!!.toFloat(),
                        card.receiveMinLimit!!
                    ).toDouble()
                } else {
                    null
                },
                if (selectedCard.value?.sendMaxLimit != null && card.receiveMaxLimit != null) {
                    minOf(
                        selectedCard.value?.sendMaxLimit!!.toFloat(),
                        card.receiveMaxLimit!!
                    ).toDouble()
                } else {
                    null
                },
                getPercentForCard(card)
            )
            updateCommision()
            this.actualLimit.value = actualLimit
        }
        // Runs after every branch, but not after the early returns above.
        updateButtons()
    }

    /**
     * The rate depends on the pair (recipient type, own card type). UZCARD to UZCARD uses the
     * card's percent. An own UZCARD to a wallet uses refillComission. An own wallet to a UZCARD
     * uses walletToCardCommission. Wallet to wallet uses walletToWalletCommission. Any other pair
     * uses the card's percent. If the wallet rate has not arrived, the wallet pairs give 0.0, not
     * null.
     */
    fun getPercentForCard(participantCard: ParticipantCard): Double? {
        return if (CardType.findByCode(participantCard.cardType) == CardType.UZCARD && selectedCard.value?.cardType == CardType.UZCARD.code) {
            participantCard.percent
        } else if (CardType.findByCode(participantCard.cardType) == CardType.CLICK_WALLET && selectedCard.value?.cardType == CardType.UZCARD.code) {
            walletRate?.refillComission?.toDouble() ?: 0.00
        } else if (CardType.findByCode(participantCard.cardType) == CardType.UZCARD && selectedCard.value?.cardType == CardType.CLICK_WALLET.code) {
            walletRate?.walletToCardCommission?.toDouble() ?: 0.00
        } else if (CardType.findByCode(participantCard.cardType) == CardType.CLICK_WALLET && selectedCard.value?.cardType == CardType.CLICK_WALLET.code) {
            walletRate?.walletToWalletCommission?.toDouble() ?: 0.00
        } else {
            participantCard.percent
        }
    }

    /** The selected card, for the chat's payment sheets. */
    val selectedCardFlow: Flow<CardDto> get() = selectedCard.asFlow().filterNotNull()

    /** After a sheet's payment or comment: the messages and the cards' balances anew. */
    fun refreshAll() {
        // getMessages replaces the list with the first page, and updateBalance sends new cards
        // through updateMyCards.
        getMessages()
        updateBalance()
    }

    /**
     * Like getMessages, it drops any older pages that were loaded.
     */
    fun reloadHistory() = getMessages()

    /** A tap on a sheet's card asks its balance anew. */
    fun enableBalanceFlag() = updateBalance()

    fun addCommentClicked(item: Messages) {
        commentMessage = item
        openAddCommentDialog.postValue(true)
    }

    fun accept(item: Messages) {
        acceptMessage = item
        openAcceptCodeDialog.postValue(true)
    }

    /**
     * The balance check runs before the dialog opens, so haveEnoughMoney or selectedCardInactive
     * are already posted for it.
     */
    fun acceptTransferRequestClicked(item: Messages) {
        acceptTransferRequestMessage = item
        calculateMoneyForPay()
        openTransferRequestAcceptDialog.postValue(true)
    }

    val addCommentLoading = LiveEvent<Boolean>()
    /**
     * Edits the comment of commentMessage. The dialog closes on success and on failure, and only
     * success reloads the messages.
     */
    fun addComment(text: String) {
        addCommentLoading.postValue(true)
        val disposable = interactor
            .editCommentMessage(
                commentMessage?.messageId ?: return,
                text
            )
            .mainThread()
            .subscribe(
                {
                    addCommentLoading.postValue(false)
                    openAddCommentDialog.postValue(false)
                    getMessages()
                },
                {
                    addCommentLoading.postValue(false)
                    openAddCommentDialog.postValue(false)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Replaces the previous balance subscription. updateMyCards gets no accountId, so the current
     * selection is kept by its account id.
     */
    private fun updateBalance() {
        balanceDisposable?.dispose()
        balanceDisposable = interactor
            .updateBalance()
            .subscribe(
                {
                    updateMyCards(it)
                },
                {
                    errorProcess(it)
                }
            )
    }

    val acceptInvoiceLoading = LiveEvent<Boolean>()
    /**
     * Pays acceptMessage's invoice from the selected card using the code from the dialog. Both
     * success and failure reload messages and balances and close the dialog.
     */
    fun acceptInvoice(acceptCode: String) {
        acceptInvoiceLoading.postValue(true)
        val disposable = interactor
            .acceptInvoice(
                acceptCode,
                selectedCard.value?.accountId ?: return,
                acceptMessage?.details?.invoiceId ?: return
            )
            .mainThread()
            .subscribe(
                {
                    getMessages()
                    updateBalance()
                    acceptInvoiceLoading.postValue(false)
                    openAcceptCodeDialog.postValue(false)
                },
                {
                    getMessages()
                    updateBalance()
                    acceptInvoiceLoading.postValue(false)
                    openAcceptCodeDialog.postValue(false)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * The invoice id is converted with toInt. A message without an invoice returns before any
     * call.
     */
    fun rejectInvoice(item: Messages) {
        val disposable = interactor
            .rejectInvoice(
                item.details?.invoiceId?.toInt() ?: return
            )
            .mainThread()
            .subscribe(
                {
                    getMessages()
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    val acceptTransferRequestLoading = LiveEvent<Boolean>()
    /**
     * Uses the same interactor call as acceptInvoice, but with a null code, for
     * acceptTransferRequestMessage.
     */
    fun acceptTransferRequest() {
        acceptTransferRequestLoading.postValue(true)
        val disposable = interactor
            .acceptInvoice(
                null,
                selectedCard.value?.accountId ?: return,
                acceptTransferRequestMessage?.details?.invoiceId ?: return
            )
            .mainThread()
            .subscribe(
                {
                    getMessages()
                    updateBalance()
                    acceptTransferRequestLoading.postValue(false)
                    openTransferRequestAcceptDialog.postValue(false)
                },
                {
                    getMessages()
                    updateBalance()
                    acceptTransferRequestLoading.postValue(false)
                    openTransferRequestAcceptDialog.postValue(false)
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Uses the same call as rejectInvoice, and only the message's invoice id is sent.
     */
    fun rejectTransferRequest(item: Messages) {
        val disposable = interactor
            .rejectInvoice(
                item.details?.invoiceId?.toInt() ?: return
            )
            .mainThread()
            .subscribe(
                {
                    getMessages()
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * A card counts as active when cardStatus is above 0 or missing (a null is read as 1). An
     * inactive card posts selectedCardInactive and skips the money check. Example: balance 50000,
     * request 60000 and isUpdated true give false. A missing amount counts as 0, so the result is
     * enough.
     */
    fun calculateMoneyForPay() {
        val totalBalance = if ((selectedCard.value?.cardStatus ?: 1) > 0) {
            selectedCardInactive.postValue(false)
            selectedCard.value?.balance?.toFloat() ?: 0.0f
        } else {
            null
        }

        if (totalBalance == null) {
            selectedCardInactive.postValue(true)
            return
        }

        val billFromCardAmount: Float = acceptTransferRequestMessage?.payment?.amount?.toFloat() ?: 0.0f
        // A balance that isn't refreshed yet is not treated as insufficient
        if (totalBalance >= billFromCardAmount || selectedCard.value?.isUpdated == false) {
            haveEnoughMoney.postValue(true)
        } else {
            haveEnoughMoney.postValue(false)
        }
    }

    /**
     * Pushes for other chats are ignored. A message already in the list is replaced at its index.
     * A new one goes in at index 0.
     */
    fun getNewMessage(messageId: String, chatId: String) {
        if (chatId.toLong() != chat.value?.chatId) return
        val disposable = interactor
            .getMessageById(
                chatId.toLong(),
                messageId
            )
            .subscribe(
                { item ->
                    val pos = items.value?.indexOfFirst { it is Messages && item.messageId == it.messageId } ?: -1
                    if (pos >= 0) {
                        items.value?.set(pos, item)
                        updateMessegePosition.postValue(pos)
                    } else {
                        items.value?.add(0, item)
                        addMessegePosition.postValue(0)
                    }
                },
                {
                    errorProcess(it)
                }
            )
        this.disposable + disposable
    }

    /**
     * Changes only the rows whose messageId matches, with no network call. A null paymentStatus
     * keeps the current status, or 1 if there is none. A null note becomes "". Rows without a
     * payment are left as they are.
     */
    fun updateMessage(messageId: String, chatId: String, paymentStatus: String?, paymentNote: String?) {
        if (chatId.toLong() != chat.value?.chatId) return

        items.value?.forEachIndexed { i, item ->
            if (item is Messages && item.messageId == messageId) {
                item.payment?.status = paymentStatus?.toInt() ?: item.payment?.status ?: 1
                item.payment?.statusNote = paymentNote ?: ""
                updateMessegePosition.postValue(i)
            }
        }
    }

    /**
     * True when the pushed chat is not the open one. When chatId is not a number or no chat is
     * set, the exception is caught and the result is false.
     */
    fun isEnableNotification(chatId: String): Boolean {
        return try {
            chatId.toLong() != chat.value!!.chatId
        } catch (e: Exception) {
            false
        }
    }

    /**
     * New or edited messages are fetched again by id through getNewMessage. Status updates and
     * rejects are applied in place through updateMessage. Any other type is ignored, and so is an
     * empty chatId.
     */
    fun onNotificationIncome(it: Any) {
        var chatId = ""
        var messageId = ""
        if (it is TransferInvoiceNotify || it is TransferRequestNotify || it is TransferNotify || it is MessageEditNotify) {

            if (it is TransferInvoiceNotify) {
                chatId = it.chatId
                messageId = it.messageId
            } else if (it is TransferNotify) {
                chatId = it.chatId
                messageId = it.messageId
            } else if (it is TransferRequestNotify) {
                chatId = it.chatId
                messageId = it.messageId
            } else if (it is MessageEditNotify) {
                chatId = it.chatId
                messageId = it.messageId
            }

            if (chatId.isNotEmpty()) {
                getNewMessage(messageId, chatId)
            }
        } else if (it is StatusUpdateNotify || it is TransferInvoiceReject) {
            var paymentStatus: String? = null
            var paymentStatusNote: String? = null

            if (it is StatusUpdateNotify) {
                chatId = it.chatId
                messageId = it.messageId
                paymentStatus = it.paymentStatus
                paymentStatusNote = it.paymentStatusNote
            } else if (it is TransferInvoiceReject) {
                chatId = it.chatId
                messageId = it.messageId
                paymentStatus = it.paymentStatus
                paymentStatusNote = it.paymentStatusNote
            }

            if (chatId.isNotEmpty()) {
                updateMessage(messageId, chatId, paymentStatus, paymentStatusNote)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // balanceDisposable and contactsDisposable are held apart from the shared disposable, so they are disposed here.
        balanceDisposable?.dispose()
        contactsDisposable?.dispose()
    }
}
