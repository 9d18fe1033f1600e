/*
 * Runs a chat-based quick transfer screen around one UI state flow, feeding amount and card
 * changes into a limit calculator and sending transfers or invoices through the transfer
 * interactor. At construction it combines the premium flag with the card repository to pick a
 * source card, and it mirrors the calculator's state to decide whether the next button is enabled.
 * selectChat must be called before emitChatEffect, sendTransfer or onSendClicked, because they
 * read the lateinit chat. For phone chats the recipient's cards are fetched and the default one is
 * preselected. Sending picks TRANSFER or INVOICE from the chat type and participant choice, then
 * clears the amount and either shows a status dialog or emits a navigation effect.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import uz.click.evo.ui.transfer.TransferInteractor

import androidx.lifecycle.viewModelScope

import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Messages
import uz.click.evo.data.local.entity.TransactionType

class ChatViewModel2(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val userDetailDataStore: SettingsStore,
    private val cardRepository: CardRepository,
    private val interactor: TransferInteractor,
    private val calculationLimitManager: TransferLimitsCalculator,
    private val analyticsApp: AppEventAnalytics,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    /**
     * Every change goes through update with a copy, so concurrent coroutines never overwrite each
     * other's fields.
     */
    val state = StateFlowFactory.create(FastTransferUiState())
    private val events = SharedFlowFactory.create<ChatEffect>()
    /**
     * Set only by selectChat; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var chat: FavoriteChatState
    /**
     * Observers start at construction, so the source card and limit state are in place before any
     * chat is chosen.
     */
    init {
        observeCards()
        observeAccountDetails()
    }
    /**
     * Runs from invokeOnCompletion, so loading is cleared whether the coroutine finished, threw,
     * was cancelled or returned early.
     */
    private fun resetLoadingAfterSend(error: Throwable?) {
        state.update { it.copy(loading = false) }
    }
    private fun resetLoadingAfterFetch(error: Throwable?) {
        state.update { it.copy(loading = false) }
    }
    /**
     * The calculator receives the parsed value and recomputes limit state, which
     * observeAccountDetails copies back; setAmount("") after a send resets both.
     */
    fun setAmount(value: String) {
        state.update { it.copy(amount = value) }
        calculationLimitManager.setBalance(value.parseAmount())
    }
    fun clearError() {
        state.update {
            it.copy(
                errorWithCloseChatMessage = null
            )
        }
    }
    fun getEvents() : MutableSharedFlow<ChatEffect> = events
    fun onChatSelected(chat: FavoriteChatState){
        when(chat.type){
            CardSource.PHONE -> {
                viewModelScope.launch {
                    try {
                        state.update {
                            it.copy(
                                loading = true
                            )
                        }
                        // A missing chatId ends the fetch quietly, and loading is still cleared by
                        // the completion handler.
                        val chatId = chat.chatId ?: return@launch
                        val cards = interactor.fetchCards(chatId)
                        // The list always starts with the unselected entry, so the recipient can
                        // stay without a card, which makes sendTransfer use INVOICE.
                        val participants =
                            buildList {
                                add(Participant.ParticipantUnselected)
                                addAll(cards.map { Participant.ParticipantSelected(it.toParticipantCard()) })
                            }.toImmutableList()
                        state.update { it.copy(participantCards = participants) }
                        // With cards A (not default) and B (default), B is preselected; with no
                        // default card, the unselected entry is used.
                        val selectParticipant: Participant = participants.firstOrNull { it is Participant.ParticipantSelected && it.card.isDefault } ?: Participant.ParticipantUnselected
                        selectParticipant(selectParticipant)
                    } catch (err: ApiError) {
                        state.update { it.copy(errorWithCloseChatMessage = err.error.message) }
                    }
                }.invokeOnCompletion {
                    resetLoadingAfterFetch(it)
                }
            }
            // Card chats have no recipient card list; passing null clears participantCard.
            CardSource.CARD -> selectParticipant(null)
            else -> {}
        }
    }
    fun selectChat(chat: FavoriteChatState) {
        this.chat = chat
        state.update {
            it.copy(
                phoneTransfer = chat.type == CardSource.PHONE,
                chatIdentified = chat.isIdentified,
                chatPremium = chat.isPremium,
                imageUrl = chat.imageUrl,
                name = chat.name,
                participant = ParticipantMapper.map(chat).formattedParticipant()
            )
        }
        // Runs after the header fields are set, so name and image show while phone cards load.
        onChatSelected(chat)
    }
    fun observeAccountDetails(){
        calculationLimitManager.stateFlow.onEachFlow {
            // The next button is enabled only while the check result is Validated.
            state.update { st -> st.copy(calculationState = it, enableNextButton = it.checkResult == LimitCheckResult.Validated) }
        }.combineFlows().launchIn(viewModelScope)
    }
    fun observeCards(){
        // Runs again on each premium or card emission. It keeps the selected account if it is
        // still active, otherwise it takes the active default card, then the first active card; if
        // nothing matches, the selection stays unchanged.
        val cardsFlow = combineTwoFlows(userDetailDataStore.premiumFlow().combineFlows(), cardRepository.repository){ premium, cards ->
            var card: CardDto? = state.value.selectedCard?.let { selected ->
                cards.firstOrNull { it.accountId == selected.accountId && it.isActive }
            }
            if (card == null) {
                card = cards.firstOrNull { it.defaultCard && it.isActive }
            }
            if (card == null && cards.isNotEmpty()) {
                card = cards.firstOrNull { it.isActive }
            }
            card?.let { selectCard(it.mapToCard()) }
            state.update { it.copy(premium = premium) }
        }
        cardsFlow.launchIn(viewModelScope)
    }
    fun selectCard(cardPickerItemState: CardUIState) {
        // The card is shown masked, e.g. number ending 5678 becomes "*5678".
        state.update { it.copy(selectedCard = SelectedCard(cardPickerItemState.miniLogoUrl, "*" + cardPickerItemState.cardNumber.takeLast(4), cardPickerItemState.accountId)) }
        hideCardPicker()
        // Hands the new account's balance and send limits to the calculator, so the current amount
        // is checked again against them.
        calculationLimitManager.setAmounts(cardPickerItemState.accountId, cardPickerItemState.balance, cardPickerItemState.isUpdated, cardPickerItemState.sendMinLimit, cardPickerItemState.sendMaxLimit)
    }
    fun selectParticipant(participant: Participant?) {
        when (participant) {
            is Participant.ParticipantSelected -> {
                state.update {
                    it.copy(
                        participantCard = TransferInfo(
                            true,
                            participant.card.cardToken,
                            participant.card.cardNumber.takeLast(4).let { last4 -> "*$last4" },
                            participant.card.phoneNumber,
                        )
                    )
                }
                // The recipient phone goes to the calculator; the unselected branch sends null
                // instead.
                calculationLimitManager.setPhoneNumber(participant.card.phoneNumber)
            }

            Participant.ParticipantUnselected -> {
                state.update {
                    it.copy(
                        participantCard = TransferInfo(
                            false,
                            null,
                            "",
                        )
                    )
                }
                calculationLimitManager.setPhoneNumber(null)
            }

            else -> {
                // Null, used for card chats, removes the recipient card entirely.
                state.update { it.copy(participantCard = null) }
            }
        }
        // The participant picker closes in every branch.
        hideParticipantCards()
    }
    fun resetStatusDialog() {
        state.update { it.copy(statusDialogState = null) }
    }
    fun emitChatEffect(): Job = viewModelScope.launch {
        // Self chats emit Self with no payload; all other types carry the chat.
        if (chat.type == CardSource.SELF) {
            getEvents().emit(ChatEffect.Self)
        } else {
            getEvents().emit(ChatEffect.Chat(chat))
        }
    }
    fun showCardPicker() {
        state.update { it.copy(showCardPicker = true) }
    }
    fun showParticipantCards() {
        state.update { it.copy(showParticipantCards = true) }
    }
    fun sendTransfer(amount: BigDecimal) {
        // INVOICE is the default. Phone chats use TRANSFER only when a recipient card is selected,
        // card chats always use TRANSFER, and other types keep INVOICE. A card token is sent only
        // for phone chats.
        var type = TransactionType.INVOICE
        var cardToken: String? = null
        val participantCard = state.value.participantCard
        if (chat.type == CardSource.PHONE) {
            type = if (participantCard != null && participantCard.isCardSelected) {
                TransactionType.TRANSFER
            } else {
                TransactionType.INVOICE
            }
            cardToken = participantCard?.cardToken
        } else if (chat.type == CardSource.CARD) {
            type = TransactionType.TRANSFER
        }
        viewModelScope.launch {
            try {
                state.update {
                    it.copy(
                        loading = true
                    )
                }
                val chatId = chat.chatId ?: return@launch
                // Without a chat id or selected card nothing is sent; loading is still reset on
                // completion.
                val card = state.value.selectedCard ?: return@launch
                val cardParameters = DebtParameters(card.accountId, amount, cardToken)
                // Commission inclusion defaults to false when no calculation state exists yet.
                val message: Messages = interactor.transfer(chatId, type, cardParameters, "fasttransfer", state.value.calculationState?.withCommission ?: false)
                // Calculator caches are cleared only after a TRANSFER, not after an INVOICE.
                if (type == TransactionType.TRANSFER) {
                    calculationLimitManager.clearCaches()
                }
                setAmount("")
                // Self chats navigate through an effect instead of showing the status dialog.
                if (chat.type == CardSource.SELF) {
                    emitChatEffect()
                } else {
                    state.update {
                        it.copy(
                            statusDialogState = PaymentMessageMapper.createPaymentItem(
                                message, amount, it.isPremium, state.value.calculationState?.commission
                            ).copy(
                                description = null,
                                buttons = persistentListOf(),
                                isRepeatVisible = false
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the send path goes to the base class handler.
                handleError(e)
            }
        }.invokeOnCompletion { resetLoadingAfterSend(it) }
    }
    fun hideCardPicker() {
        state.update { it.copy(showCardPicker = false) }
    }
    fun hideParticipantCards() {
        state.update { it.copy(showParticipantCards = false) }
    }
    fun onSendClicked() {
        // The same parsed amount is used for analytics and for the transfer.
        val calculate = state.value.amount.parseAmount()
        analyticsApp.track(FavoriteTransfersEvent.TransferButtonClick(
            type = chat.type.type,
            isIdentified = state.value.participantCard?.isCardSelected ?: false,
            amount = calculate
        ))
        sendTransfer(calculate)
    }
    override fun onCleared() {
        // The calculator's scope is cancelled before the base cleanup runs.
        calculationLimitManager.cancelScope()
        super.onCleared()
    }
}
