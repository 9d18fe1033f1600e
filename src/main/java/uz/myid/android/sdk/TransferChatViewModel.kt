/*
 * Holds a ChatScreenState built from stored transfer chats merged with contacts and two settings
 * flags, and refreshes the chats at start-up and on each transfer push message. The constructor
 * starts a refresh, waits until the first merged list is written to uiState, then keeps observing.
 * Selecting a chat first checks the card count, then sets isNoCards, starts verification, stores a
 * selection or emits a ChatEffect. The reset methods clear one-shot flags once the UI has acted on
 * them, and onActivityResult passes OTP screen results to heldRequestOtpVerification.
 */
package uz.myid.android.sdk

import android.app.Activity.RESULT_OK
import android.content.Intent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.collections.immutable.toImmutableList
import uz.click.evo.core.fcm.model.TransferInvoiceNotify
import uz.click.evo.core.fcm.model.TransferInvoiceReject
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.core.fcm.model.TransferRequestNotify
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.TransferChat

/** The main page's favourite transfers widget (TransferWidgetRoute): the stored transfer chats. */
internal class TransferChatViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val repository: TransferHistoryRepository,
    private val cardsRepository: CardsRepository,
    private val settingsDataStore: SettingsDataStore,
    private val pushMessageController: PushMessageController,
    private val eventAnalytics: AppEventAnalytics,
    val heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Only this class changes the state, always through update with copy, so concurrent writers
     * from the coroutines below do not overwrite each other's fields.
     */
    val uiState = MutableStateFlow(ChatScreenState())

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped rather than
     * delivered later.
     */
    val sideEffects = MutableSharedFlow<ChatEffect>()

    /**
     * loadData runs first so the refresh is already launched while observeChatsAndContacts blocks
     * on its first emission.
     */
    init {
        loadData()
        observeChatsAndContacts()
        observePushMessages()
    }

    private fun observePushMessages() {
        pushMessageController.events()
            .onEach { message ->
                // The app's transfer push types (no deposit error push type stands).
                if (
                    message is TransferNotify ||
                    message is TransferInvoiceReject ||
                    message is TransferRequestNotify ||
                    message is TransferInvoiceNotify
                ) {
                    loadData()
                }
            }
            .launchIn(scope)
    }

    private fun observeChatsAndContacts() {
        // combine waits for all four sources to emit once, then recomputes on any change;
        // distinctUntilChanged skips equal repeats so the list is not rebuilt needlessly.
        val chatsFlow = combine(
            repository.observeChats("", false).distinctUntilChanged(),
            repository.observeContacts(Int.MAX_VALUE).distinctUntilChanged(),
            settingsDataStore.enableFastTransfer.distinctUntilChanged(),
            settingsDataStore.firstTimeFastTransfer.distinctUntilChanged(),
        ) { chats, contacts, newFavorites, newArchived ->
            val list = mergeChats(chats, contacts)

            uiState.update {
                it.copy(
                    hasPendingSelection = newFavorites,
                    isUnverified = newArchived,
                    chats = list.map(ChatItemMapper::toItem).toImmutableList()
                )
            }
        }
        // Blocks until the first merged list has been written to the state
        runBlocking { chatsFlow.first() }
        // A second, long-lived collection of the same cold flow, so the first values are read and
        // mapped again.
        chatsFlow.launchIn(scope)
    }

    fun resetSelectedChat() {
        uiState.update { it.copy(selectedChat = null) }
    }

    fun resetNoCards() {
        uiState.update { it.copy(isNoCards = false) }
    }

    fun resetVerifying() {
        uiState.update { it.copy(isVerifying = false) }
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // A cancelled screen or a missing result both cancel the held request, so it does not stay
        // waiting for a code.
        if (resultCode != RESULT_OK || data == null) {
            heldRequestOtpVerification.cancel()
            return
        }

        when {
            // Extras are checked in this order and only the first present one is handled; if none
            // is present nothing is called.
            data.hasExtra("INPUTTED_SMS_CODE") -> {
                val smsCode = data.getStringExtra("INPUTTED_SMS_CODE")!!
                val isSmsCodeAutoPutted =
                    data.getBooleanExtra("INPUTTED_SMS_CODE_AUTO_PUTTED", false)
                heldRequestOtpVerification.inputCode(smsCode, isSmsCodeAutoPutted)
            }
            data.hasExtra("RETRY_GOT_REQUEST_ERROR") -> {
                val errorInfo =
                    data.getSerializableExtra("RETRY_GOT_REQUEST_ERROR") as ErrorInfo2
                heldRequestOtpVerification.retryFailed(errorInfo)
            }
            data.hasExtra("RETRY_GOT_TIMEOUT") -> {
                heldRequestOtpVerification.retryTimedOut()
            }
            data.hasExtra("RETRY_GOT_WRONG_SUCCESS") -> {
                val needToShowErrorAfterOtp =
                    data.getStringExtra("RETRY_GOT_WRONG_SUCCESS")!!
                heldRequestOtpVerification.retrySucceeded(needToShowErrorAfterOtp)
            }
        }
    }

    fun onChatSelected(chatState: FavoriteChatState) {
        eventAnalytics.track(FavoriteTransfersEvent.OpenTransfer(chatState.type.type))
        sendEvent(MainScreenEvent.TransferClick)
        scope.launch {
            val cardsCount = cardsRepository.getCardsCount()

            // Zero cards only raises isNoCards, which stays true until resetNoCards is called.
            if (cardsCount > 0) {
                applyChatState(chatState)
            } else {
                uiState.update { it.copy(isNoCards = true) }
            }
        }
    }

    private fun applyChatState(chatState: FavoriteChatState) {
        when {
            // Unread messages take priority: a chat with unreadCount 2 opens directly even when
            // isUnverified or hasPendingSelection is true.
            chatState.unreadCount > 0 -> {
                emitChatState(chatState)
            }
            // Sets firstTimeFastTransfer to false, which flows back through combine and clears
            // isUnverified, so the next selection skips this branch.
            uiState.value.isUnverified -> {
                uiState.update { it.copy(isVerifying = true) }
                scope.launch {
                    settingsDataStore.setFirstTimeFastTransfer(false)
                }
            }
            // Stores the chat instead of opening it; resetSelectedChat clears it again.
            uiState.value.hasPendingSelection -> {
                uiState.update { it.copy(selectedChat = chatState) }
            }
            else -> {
                emitChatState(chatState)
            }
        }
    }

    /**
     * Chats of type CardSource.SELF open a separate effect with no chat payload.
     */
    private fun emitChatState(chatState: FavoriteChatState): Job = scope.launch {
        if (chatState.type == CardSource.SELF) {
            sideEffects.emit(ChatEffect.OpenSelf)
        } else {
            sideEffects.emit(ChatEffect.OpenChat(chatState))
        }
    }

    /**
     * Mutates each TransferChat in place and returns the same objects. A contact matches when its
     * mobileNumber is a substring of participant, so for participant "998901234567" a contact
     * numbered "901234567" matches, and the first such contact in the list wins.
     */
    private fun mergeChats(
        chatList: List<TransferChat>,
        contactList: List<Contact>,
    ): List<TransferChat> = chatList.map { item ->
        val contact = contactList.firstOrNull { contact ->
            item.participant.contains(contact.mobileNumber)
        }
        // Set before getDisplayName, because the call reads it as isFromContacts.
        item.mergedFromContact = contact != null
        item.name = TransferChat.getDisplayName(
            isFromContacts = item.mergedFromContact,
            lastTransferCardName = item.name,
            contactName = contact?.name,
            profileName = item.profileName,
        )
        item
    }

    fun logEvent(event: ParamsProvider2) = eventAnalytics.track(
        event = event
    )

    /**
     * Only refreshes the repository; the new chats reach uiState through the observed flows, not
     * from this method.
     */
    fun loadData() {
        scope.launch {
            try {
                repository.refreshChats()
            } catch (e: Exception) {
                // Any other exception is swallowed and leaves the state unchanged; isNetworkError
                // and isDraftsPending are never reset here.
                when {
                    // Error code -33105: load drafts and mark them as pending
                    e is ApiResponseException && e.error.code == -33105 -> {
                        repository.loadArchived()
                        uiState.update { it.copy(isDraftsPending = true) }
                    }
                    e is SdkIoException -> {
                        uiState.update { it.copy(isNetworkError = true) }
                    }
                }
            }
        }
    }
}
