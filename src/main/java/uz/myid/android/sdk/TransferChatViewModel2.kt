/*
 * Drives a money-transfer screen that sends either to a recipient card found through a chat, or
 * straight to a card when the route marks a Visa transfer. The route is read once from the
 * SavedStateHandle. Init then starts two collectors, one for the sender's cards with balance
 * visibility and one for transfer limits, before resolving the recipient. UI calls update the
 * single `state` flow, and one-shot results and navigation go out through `effects`. The shared
 * `transferLimitsCalculator` receives the amount, sender card and recipient hash, and its output
 * decides whether the amount is valid; `onSubmit` picks the phone or card path.
 */
package uz.myid.android.sdk


import uz.click.evo.data.local.pref.datastore.CardDataStore
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.ui.transfer.TransferInteractor

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.TransactionType
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.screens.transfer.p2p.P2pTransferNavRoute
import uz.click.evo.screens.transfer.transfer.TransferNavRoute

/**
 * SavedStateHandle and HeldRequestOtpVerification are not stored as fields: the first is read only
 * to build `transferNavRoute`, the second is handed to BaseViewModel.
 */
@HiltViewModel
class TransferChatViewModel2
@Inject
constructor(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val transferLimitsCalculator: TransferLimitsCalculator,
    private val cardsRepository: CardsRepository,
    private val transferInteractor: TransferInteractor,
    private val userDetailStorage: CardDataStore,
    private val paymentRepository: PaymentRepository,
    private val localeConfiguration: LocalizationManager,
    savedStateHandle: SavedStateHandle,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    // Size of the latest sender card list, inactive cards included, reported when the own-cards
    // sheet opens; it stays 0 until the cards flow first emits.
    private var itemCount = 0

    // Property initializers and the init block run in declaration order, so this route, `chatId`,
    // `state` and `effects` all exist before init starts the collectors that read them.
    val transferNavRoute = savedStateHandle.toTransferNavRoute()

    // Null means no chat exists yet; `createChat` fills it in, and `loadCards` and
    // `transferByPhone` return early while it is null.
    private var chatId: Long? = transferNavRoute.chatId

    val state = MutableStateFlow(TransferState(
        formattedParticipant = AmountFormatter.formatCardNumber(transferNavRoute.participant),
        isVisaTransfer = transferNavRoute.isVisaTransfer
    ))
    // Built with zero replay and zero buffer: an effect emitted while nothing collects is dropped,
    // and `emit` suspends until current collectors take it.
    val effects = MutableSharedFlow<TransferEffect>()

    // Both collectors are launched before `initTransfer`, whose Visa branch applies the
    // participant and updates the limits calculator right away.
    init {
        observeCards()
        observeTransferLimits()
        initTransfer()
    }

    // Clears the message that a failed `createChat` or `loadCards` stored.
    fun clearGeneralError() {
        state.updateAndGet { it.copy(generalError = null) }
    }

    // The `any` check leaves state untouched when an empty amount is entered and no preset is
    // selected.
    private fun clearOptionSelection() {
        if (state.value.amountOptions.any { it.isSelected }) {
            state.updateAndGet { current ->
                val newList = current.amountOptions.map {
                    if (it.isSelected) it.copy(isSelected = false) else it
                }.toPersistentList()
                current.copy(amountOptions = newList)
            }
        }
    }

    // Maps a payment status code to a UI state: 1 is LOADING, 2 is SUCCESS, and any other value is
    // ERROR, including null when the response carries no payment.
    private fun toStatus(statusCode: Int?): UiState = when (statusCode) {
        1 -> UiState.LOADING
        2 -> UiState.SUCCESS
        else -> UiState.ERROR
    }

    // On success it stores the new chat id and chains into `loadCards`, whose completion handler
    // ends participant loading. On an API error that chain never starts, so the loading flag is
    // cleared here together with the message.
    fun createChat(
        participant: String,
        searchedText: String,
    ) {
        scope.launch {
            try {
                val chat = transferInteractor.createChat(participant, searchedText)
                chatId = chat.chatId
                loadCards()
            } catch (error: ApiResponseException) {
                state.update { it.copy(generalError = error.error.message, isParticipantsLoading = false) }
            }
        }
    }

    // Visa transfer support
    fun buildVisaParticipant(): Participant.ParticipantSelected {
        // The card number is the route's raw search text, and a missing receiver name becomes an
        // empty string.
        return Participant.ParticipantSelected(
            ParticipantCardState(
                cardNumber = transferNavRoute.searchText,
                cardNumberHash = transferNavRoute.cardNumberHash,
                cardholder = transferNavRoute.receiverName.orEmpty(),
                image = transferNavRoute.image,
                bankColor = transferNavRoute.bankColor,
            )
        )
    }

    // Dismisses the no-active-cards dialog; the next cards emission in `observeCards` recomputes
    // the flag and can raise it again.
    fun clearDialog() {
        state.updateAndGet { it.copy(hasNoActiveCards = false) }
    }

    fun hideDefaultPhone() {
        state.updateAndGet { it.copy(isDefaultPhoneVisible = false) }
    }

    // Also called from `applyParticipant`, so choosing a recipient closes this sheet.
    fun hideParticipantsSheet() {
        state.updateAndGet { it.copy(isParticipantsSheetVisible = false) }
    }

    // Also called from `applyCardUi`, so each card applied, including by the cards collector,
    // closes this sheet.
    fun hideCardsSheet() {
        state.updateAndGet { it.copy(isCardsSheetVisible = false) }
    }

    // The text is parsed and passed to the calculator; its result reaches `isAmountValid` through
    // `observeTransferLimits`. Only a cleared field deselects a preset, so typing over a preset
    // leaves it marked.
    fun onAmountChanged(value: TextFieldValue) {
        state.updateAndGet { it.copy(amountTextField = value) }
        transferLimitsCalculator.setBalance(FormatUtils.parseAmount(value.text))
        if (value.text.isEmpty()) clearOptionSelection()
    }

    // An empty phone only ends loading, with no sheet and no analytics event. Any exception is
    // swallowed and likewise just ends loading.
    fun loadDefaultPhone() {
        scope.launch {
            try {
                state.updateAndGet { it.copy(isPhoneLoading = true) }
                val phone = transferInteractor.getDefaultPhone()
                if (phone.isEmpty()) {
                    state.updateAndGet { it.copy(isPhoneLoading = false) }
                    return@launch
                }
                state.updateAndGet {
                    it.copy(isPhoneLoading = false, isDefaultPhoneVisible = true, defaultPhone = phone)
                }
                sendEvent(TransferEvent.Phone.DEFAULT_SHOWN)
            } catch (ignore: Exception) {
                state.updateAndGet { current -> current.copy(isPhoneLoading = false) }
            }
        }
    }

    // The repository result is forwarded as is inside the ShowPayment effect, with no error
    // handling here.
    fun loadPaymentById(id: Long) {
        scope.launch {
            val resource = paymentRepository.paymentItemById(id)
            effects.emit(TransferEffect.ShowPayment(resource))
        }
    }

    // `invokeOnCompletion` runs however the job ends, including the early return for a missing
    // chat id and uncaught exceptions, so participant loading always stops.
    private fun loadCards() {
        scope.launch {
            try {
                // Without a chat there is nothing to fetch; the completion handler below still
                // clears the loading flag.
                val localId = chatId ?: return@launch
                val list = transferInteractor.getChatCards(localId)
                    .map { Participant.ParticipantSelected(it.toParticipantCardState()) }
                    .toImmutableList()
                state.updateAndGet { current -> current.copy(participants = list) }
                // Picks the initial recipient from the freshly stored list.
                selectParticipant(list)
            } catch (error: ApiResponseException) {
                state.update { it.copy(generalError = error.error.message) }
            }
        }.invokeOnCompletion {
            state.updateAndGet { current -> current.copy(isParticipantsLoading = false) }
        }
    }

    // Re-runs whenever the card list or the balance-visible setting changes; the stored preference
    // is inverted to "hidden" and repeats are dropped. The current card is kept even if it is now
    // inactive. If the current account is gone and no card is active, `selected` is null and the
    // card UI stays as it was, while `hasNoActiveCards` becomes true.
    fun observeCards() {
        combine(
            cardsRepository.getCardsFlow(),
            userDetailStorage.balanceVisible.map { !it }.distinctUntilChanged()
        ) { cards, isBalanceHidden ->
            // Prefer the current card, then the default active card, then any active card
            val selected = cards.find { it.accountId == state.value.cardUiState.accountId }
                ?: cards.find { it.defaultCard && it.isActive }
                ?: cards.firstOrNull { it.isActive }
            if (selected != null) {
                // Each emission reapplies the chosen card, which resets the calculator's limits
                // and closes the cards sheet.
                applyCardUi(selected.toCardUiState())
            }
            state.updateAndGet { current ->
                current.copy(
                    isBalanceHidden = isBalanceHidden,
                    hasNoActiveCards = cards.none { it.isActive },
                )
            }
            itemCount = cards.size
            // Sends the card-type analytics event on every emission, not only the first.
            logCardTypes()
        }.launchIn(scope)
    }

    // The amount counts as valid only when the limit check is Validated and the error is null or
    // empty; for example, Validated with an error "x" is still invalid.
    private fun observeTransferLimits() {
        transferLimitsCalculator.stateFlow
            .onEach { limits ->
                state.updateAndGet { current ->
                    current.copy(
                        limitsState = limits,
                        isAmountValid = limits.limitStatus == LimitCheckResult.Validated &&
                            limits.error.isNullOrEmpty(),
                    )
                }
            }
            .distinctUntilChanged()
            .launchIn(scope)
    }

    // The analytics event is sent before the effect, whose emit may suspend until the UI collects
    // it.
    fun onActionClick() {
        scope.launch {
            sendEvent(AnalyticsEvents.ActionClicked())
            effects.emit(TransferEffect.ActionClicked)
        }
    }

    // Uses `viewModelScope` instead of `scope`, and emits the key of the current language
    // configuration.
    fun openLocalizedPage() {
        viewModelScope.launch {
            val language = localeConfiguration.getConfig()
            effects.emit(TransferEffect.OpenPage(language.key))
        }
    }

    // `toPlainString` keeps the text out of exponent form; for example, an amount of 1E+4 becomes
    // "10000". The cursor goes to the end of the text, and list entries equal to the option are
    // marked selected while all others are unmarked.
    fun onAmountOptionSelected(option: AmountOption) {
        val text = option.amount.toPlainString()
        val field = TextFieldValue(text, TextRange(text.length))
        state.updateAndGet { current ->
            val newList = current.amountOptions.map {
                it.copy(isSelected = it == option)
            }.toPersistentList()
            current.copy(amountTextField = field, amountOptions = newList)
        }
        // The calculator gets the option's exact amount rather than re-parsing the text.
        transferLimitsCalculator.setBalance(option.amount)
    }

    // Priority is: the card whose hash matches the route, then the last-used card, then the first
    // entry. An empty list, or a first entry that is not a selected participant, leaves the
    // current recipient unchanged.
    private fun selectParticipant(participantList: List<Participant>) {
        val current = (
            participantList.find {
                it is Participant.ParticipantSelected && it.card.cardNumberHash == transferNavRoute.cardNumberHash
            } ?: participantList.find {
                it is Participant.ParticipantSelected && it.card.lastUsed
            } ?: participantList.firstOrNull()
        ) as? Participant.ParticipantSelected ?: return
        applyParticipant(current)
    }

    // The recipient's card hash is given to the calculator through `setPhoneNumber`, so limits are
    // recomputed for this recipient.
    fun applyParticipant(participant: Participant.ParticipantSelected) {
        state.updateAndGet { it.copy(selectedParticipant = participant) }
        transferLimitsCalculator.setPhoneNumber(participant.card.cardNumberHash)
        hideParticipantsSheet()
    }

    // The calculator receives the account id as `userId`, the balance as `amount`, `isUpdated` as
    // `hasAmountLimit`, and the card's send limits.
    fun applyCardUi(cardUIState: CardUIState) {
        state.updateAndGet { it.copy(cardUiState = cardUIState) }
        hideCardsSheet()
        transferLimitsCalculator.setAmounts(
            userId = cardUIState.accountId,
            amount = cardUIState.balance,
            hasAmountLimit = cardUIState.isUpdated,
            minLimit = cardUIState.sendMinLimit,
            maxLimit = cardUIState.sendMaxLimit
        )
    }

    // Compares the sender card type in state with the route's card type; the sender type is
    // whatever `applyCardUi` last stored.
    private fun logCardTypes() {
        val id0 = state.value.cardUiState.cardType
        val id1 = transferNavRoute.cardType
        sendEvent(
            AnalyticsEvents.CardTypesInfo(
                fromId = id0,
                toId = id1
            )
        )
    }

    // Commission and amount are read from the limits state at call time, not passed in.
    private fun sendCardTypeEvent(fromCardType: String, toCardType: String) {
        val current = state.value
        sendEvent(
            AnalyticsEvents.TransferStarted(
                commission = current.limitsState.transferCommission,
                amount = current.limitsState.balance,
                fromCardType = fromCardType,
                toCardType = toCardType
            )
        )
    }

    fun setOtpEnabled(value: Boolean) {
        transferLimitsCalculator.setPremiumEnabled(value)
    }

    // There are three starts. A Visa route builds its recipient from the route and ends loading at
    // once. A route without a chat id creates a chat first. Otherwise cards load directly. The
    // route's chat id is checked here, not the mutable field.
    fun initTransfer() {
        if (transferNavRoute.isVisaTransfer) {
            applyParticipant(buildVisaParticipant())
            state.updateAndGet { it.copy(isParticipantsLoading = false) }
        } else if (transferNavRoute.chatId == null) {
            createChat(transferNavRoute.participant, transferNavRoute.searchText)
        } else {
            loadCards()
        }
    }

    fun openParticipantsSheet() {
        // Visa transfers have a fixed recipient, so the picker never opens for them.
        if (transferNavRoute.isVisaTransfer) return
        state.updateAndGet { it.copy(isParticipantsSheetVisible = true) }
        sendEvent(AnalyticsEvents.CardsListOpened(cardsCount = state.value.participants.size, isOwnCards = false))
    }

    fun openCardsSheet() {
        state.updateAndGet { it.copy(isCardsSheetVisible = true) }
        sendEvent(AnalyticsEvents.CardsListOpened(cardsCount = itemCount, isOwnCards = true))
    }

    // The Visa flag in state comes from the route at construction and is never changed here.
    fun onSubmit() {
        if (state.value.isVisaTransfer) transferByCard() else transferByPhone()
    }

    // Works on a snapshot of state taken when the coroutine starts. The TransferStarted event
    // fires before the chat-id check, so it is sent even when no chat exists. Exceptions from
    // `sendPayment` are not caught, but the completion handler still clears `isSubmitting`.
    fun transferByPhone() {
        scope.launch {
            val current = state.value
            sendCardTypeEvent(
                current.cardUiState.cardType,
                current.selectedParticipant.card.cardTypeCode
            )
            val localChatId = chatId ?: return@launch
            state.updateAndGet { it.copy(isSubmitting = true) }

            // Only the sender account, amount and recipient hash are filled; the five remaining
            // parameters are null. OTP is requested based on the limits' `amountSet` flag.
            val response = transferInteractor.sendPayment(
                transactionId = localChatId,
                transactionType = TransactionType.TRANSFER,
                debtParameters = Parameters(
                    current.cardUiState.accountId,
                    current.limitsState.balance,
                    current.selectedParticipant.card.cardNumberHash,
                    null,
                    null,
                    null,
                    null,
                    null,
                ),
                serviceKey = "phonetransfer",
                withOtp = current.limitsState.amountSet
            )

            val status = toStatus(response.payment?.status)
            sendEvent(
                AnalyticsEvents.TransferResultEvent(
                    paymentMethod = AnalyticsEvents.PaymentMethod.BY_PHONE,
                    amount = current.limitsState.balance,
                    status = StatusMapper.fromUiState(status),
                    fromCardType = current.cardUiState.cardType,
                    toCardType = current.selectedParticipant.card.cardTypeCode,
                )
            )

            // The creation time is converted with `toLong`, while a payment id that is not numeric
            // becomes null through `toLongOrNull`.
            effects.emit(
                TransferEffect.TransferInfoData(
                    statusDescription = response.text,
                    amount = current.limitsState.balance,
                    status = response.payment?.status,
                    createdAt = response.createdAt.toLong(),
                    chatId = localChatId,
                    paymentId = response.payment?.paymentId?.toLongOrNull(),
                    cardNumber = response.payment?.panMasked,
                    serviceName = response.payment?.serviceName,
                    imageLink = response.payment?.serviceImage
                )
            )
        }.invokeOnCompletion {
            state.updateAndGet { current -> current.copy(isSubmitting = false) }
        }
    }

    // Here `isSubmitting` is set before the analytics event, and the recipient card type comes
    // from the route rather than from the participant.
    fun transferByCard() {
        scope.launch {
            val current = state.value
            state.updateAndGet { it.copy(isSubmitting = true) }
            sendCardTypeEvent(
                current.cardUiState.cardType,
                transferNavRoute.cardType
            )
            val data = transferInteractor.transferToCard(
                current.cardUiState.accountId,
                current.limitsState.balance,
                current.selectedParticipant.card.cardNumberHash,
            )
            sendEvent(
                AnalyticsEvents.TransferResultEvent(
                    paymentMethod = AnalyticsEvents.PaymentMethod.BY_CARD,
                    amount = current.limitsState.balance,
                    status = StatusMapper.fromPaymentStatus(data.paymentStatus),
                    fromCardType = current.cardUiState.cardType,
                    toCardType = transferNavRoute.cardType,
                )
            )

            // No chat is involved, so `chatId` is null. The shown card number is the
            // participant's, which for a Visa recipient is the route's search text.
            effects.emit(
                TransferEffect.TransferInfoData(
                    statusDescription = data.paymentStatusDescription,
                    amount = current.limitsState.balance,
                    status = data.paymentStatus,
                    createdAt = data.datetime,
                    chatId = null,
                    paymentId = data.paymentId,
                    cardNumber = current.selectedParticipant.card.cardNumber,
                    serviceName = data.serviceName,
                    imageLink = data.image
                )
            )
        }.invokeOnCompletion {
            state.updateAndGet { current -> current.copy(isSubmitting = false) }
        }
    }

    companion object
}

/**
 * The route this view model is opened at: its TransferNavRoute (whose cardType is always given), or
 * the P2P transfer route (ComposeNavigator.createP2pTransferIntent) read as one: its participant's
 * name as the receiver name, its chat type as the card type.
 */
private fun SavedStateHandle.toTransferNavRoute(): TransferNavRoute =
    if (contains("cardType")) toRoute<TransferNavRoute>() else toRoute<P2pTransferNavRoute>().let {
        // Any TransferNavRoute property not named here, such as `isVisaTransfer`, takes its
        // declared default when built from a P2P route.
        TransferNavRoute(
            chatId = it.chatId,
            participant = it.participant,
            searchText = it.searchText,
            cardNumberHash = it.cardNumberHash,
            receiverName = it.name,
            image = it.image,
            bankColor = it.bankColor,
            cardType = it.chatType,
        )
    }
