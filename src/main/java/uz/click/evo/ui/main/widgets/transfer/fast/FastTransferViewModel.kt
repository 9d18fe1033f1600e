/*
 * Drives a quick transfer screen for one chat. After bindChat stores the chat, it loads the user's
 * cards and, for phone chats, the recipient's cards plus an invoice option. Choosing a sender card
 * or participant triggers updateTransferData, which either builds limits from the sender card or
 * fetches limits and percents per sender-account and participant-hash pair, caching results and
 * loading flags in two nested maps. Each new limit or typed amount passes through setLimits or
 * updateCommission into setExtraAmount and recalculateAmounts, which write fee, cashback and error
 * fields into one StateFlow; refreshState then decides whether the commission is shown.
 * sendTransfer posts the message and clears both caches after a transfer.
 */
package uz.click.evo.ui.main.widgets.transfer.fast

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.handleError
import uz.click.evo.ui.transfer.TransferInteractor
import exception.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.invoice.InvoiceItem
import model.TransferLimits
import state.AmountLimitError
import uz.myid.android.sdk.CardHeader
import state.ExactAmountError
import state.FastTransferUiState
import state.InsufficientBalanceError
import state.MinAmountError
import state.PremiumLimitInfo
import state.SendInfo
import transfer.TransferDataResult
import types.CardTypes
import uz.click.evo.data.enums.TransferChatType
import util.BigDecimalConstants
import util.isPositive
import util.isZero
import util.isZeroOrLess
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.MessageType
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.data.local.entity.maskedParticipantIfFromContact
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.remote.request.transfer.chat.Parameters
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.data.remote.response.transfer.chat.ParticipantCard
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.DataResult
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Keeps selection and amount in plain mutable fields and publishes derived values through
 * mutableState; bindChat must run first because chat is lateinit.
 */
class FastTransferViewModel(
  private val interactor: TransferInteractor,
  private val cardsRepository: CardsRepository,
  private val settingsStorage: SettingsStorage,
  private val userDetailStorage: UserDetailStorage,
  private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

  /**
   * Set only by bindChat; updateTransferData, loadParticipants, sendTransfer and emitChatEvent
   * read it, so calling them earlier throws UninitializedPropertyAccessException.
   */
  lateinit var chat: TransferChat

  private var selectedCard: CardDto? = null
  /**
   * Holds an InvoiceItem, a ParticipantCard or null; the code branches on its runtime type.
   */
  private var selectedParticipant: Any? = null

  /**
   * Inputs to the fee calculation; null means no value yet, and each reader substitutes zero or
   * BigDecimalConstants.maxAmount where it uses them.
   */
  private var commissionLimits: TransferLimits? = null
  private var enteredAmount: BigDecimal? = null
  private var cashbackPercent: BigDecimal? = null
  private var premiumPercent: BigDecimal? = null
  private var premiumLimit: BigDecimal? = null
  /**
   * Commission added on top of enteredAmount, written only through setExtraAmount so that
   * recalculateAmounts reruns on each change.
   */
  private var extraAmount: BigDecimal? = null

  // Single pending job to cancel when switching sender/participant
  private var pendingJob: Job? = null

  private val mutableState = MutableStateFlow(FastTransferUiState())
  val uiState: StateFlow<FastTransferUiState> = mutableState.asStateFlow()

  private val cardsLiveData = MutableLiveData<List<CardDto>>()
  private val participantsLiveData = MutableLiveData<List<Any>>()
  val errorCodeEvent = SingleLiveEvent<String>()

  /**
   * Keyed by sender account id, then participant card hash; a true entry means a fetch for that
   * pair is running, so loadTransferData does not start a second one.
   */
  private val loadingFlags = HashMap<Long, HashMap<String, Boolean>>()
  /**
   * Same keys as loadingFlags; holds the last fetch outcome, so returning to a pair reuses it
   * instead of calling the interactor.
   */
  private val transferDataCache = HashMap<Long, HashMap<String, TransferDataResult>>()
  private val cardSheetEvent = SingleLiveEvent<Boolean>()
  private val participantSheetEvent = SingleLiveEvent<Boolean>()
  private val chatEvent = SingleLiveEvent<TransferChat>()
  private val selfChatEvent = SingleLiveEvent<TransferChat>()

  /**
   * Decides only showCommission. A present feeError hides it outright. Otherwise a null entered
   * amount is replaced by maxAmount in both the balance and max-limit checks, and the balance
   * check counts only when the card's isUpdated flag is true.
   */
  private fun refreshState() {
    if (mutableState.value.feeError != null) {
      mutableState.update { it.copy(showCommission = false) }
      return
    }
    val amount = (enteredAmount ?: BigDecimalConstants.maxAmount).plus(extraAmount ?: BigDecimal.ZERO)
    val needsCapacity = amount > (selectedCard?.balance ?: BigDecimal.ZERO) && selectedCard?.isUpdated == true
    val minLimitError = (commissionLimits?.minLimit ?: BigDecimal.ZERO) > (enteredAmount ?: BigDecimal.ZERO)
    val maxLimit = commissionLimits?.maxLimit ?: BigDecimalConstants.maxAmount
    val maxLimitError = maxLimit < (enteredAmount ?: BigDecimalConstants.maxAmount)
    if (needsCapacity || minLimitError || maxLimitError) {
      mutableState.update { it.copy(showCommission = false) }
    } else {
      // Even with no limit problem, an empty amount field keeps the commission hidden.
      mutableState.update { it.copy(showCommission = !mutableState.value.isAmountEmpty) }
    }
  }

  /**
   * For a ParticipantCard recipient the extra is commission times amount over hundred, and becomes
   * null when limits give no commission; with no card hash on the chat it is cleared; otherwise it
   * is amount times commission over hundred, with a missing commission giving zero. Divisions keep
   * 100 decimal places with HALF_EVEN.
   */
  private fun updateCommission(limits: TransferLimits?) {
    val isEstimated = selectedParticipant is ParticipantCard
    val amount = enteredAmount ?: BigDecimal.ZERO
    val commission = limits?.commissionPercent(amount, isPremium())
    when {
      isEstimated -> {
        setExtraAmount(commission?.multiply(amount)?.divide(BigDecimalConstants.hundred, 100, RoundingMode.HALF_EVEN))
      }
      chat.cardNumberHash == null -> setExtraAmount(null)
      else -> {
        val percentAmount = (commission ?: BigDecimal.ZERO).divide(BigDecimalConstants.hundred, 100, RoundingMode.HALF_EVEN)
        setExtraAmount(amount.multiply(percentAmount))
      }
    }
  }

  /**
   * Clears fee, cashback and premium fields, then checks in order: contradictory limits, an exact
   * amount required, amount out of range, amount plus extra above balance. The first hit sets
   * feeError and returns, skipping updateCashbackState, so premiumAmount stays null.
   */
  private fun recalculateAmounts() {
    mutableState.update { it.copy(feeError = null, feeAmount = null, cashbackAmount = null, premiumAmount = null) }
    val limits = commissionLimits
    val ext = extraAmount
    val amount = enteredAmount ?: BigDecimal.ZERO
    val premiumLimitValue = premiumLimit ?: BigDecimal.ZERO
    var minValue = limits?.minLimit ?: BigDecimal.ZERO
    var maxValue = limits?.maxLimit ?: BigDecimalConstants.maxAmount
    val isUpd = selectedCard?.isUpdated ?: false
    val cardBalance = selectedCard?.balance
    val commission = limits?.commissionPercentWithBalance(amount, isPremium(), cardBalance ?: BigDecimal.ZERO)
    // Premium users get premiumPercent while the amount is within premiumLimit and cashbackPercent
    // above it; others always get cashbackPercent.
    val cashbackCommission = when {
      isPremium() -> {
        if (amount <= premiumLimitValue) premiumPercent ?: BigDecimal.ZERO else cashbackPercent ?: BigDecimal.ZERO
      }
      else -> cashbackPercent ?: BigDecimal.ZERO
    }
    // With a refreshed balance the upper bound shrinks so amount plus commission fits: for
    // commission c the cap is balance divided by 1 plus c over hundred, never above maxLimit.
    // Without commission the balance itself caps it.
    if (isUpd && cardBalance != null) {
      if (commission != null) {
        val commissionFactor = BigDecimal.ONE.add(commission.divide(BigDecimalConstants.hundred, 100, RoundingMode.HALF_EVEN))
        maxValue = cardBalance.divide(commissionFactor, 100, RoundingMode.HALF_EVEN).coerceAtMost(maxValue)
      } else {
        maxValue = cardBalance.coerceAtMost(maxValue)
      }
    }
    if (mutableState.value.isAmountEmpty) {
      mutableState.update { it.copy(feeError = null) }
    } else {
      val commissionPercent = (commission ?: BigDecimal.ZERO).divide(BigDecimalConstants.hundred, 100, RoundingMode.HALF_EVEN)
      // The minimum plus its own commission, reported in MinAmountError as the cost of the
      // smallest transfer.
      val value = minValue.add(minValue.multiply(commissionPercent))
      // Happens when the balance-derived cap falls below the minimum, so no amount can pass.
      if (maxValue < minValue) {
        mutableState.update { it.copy(feeError = MinAmountError(value)) }
        return
      }
      // compareTo is used because BigDecimal equals also compares scale, and maxValue may carry
      // 100 decimal places after the division above.
      if (minValue.compareTo(maxValue) == 0 && amount.compareTo(maxValue) != 0) {
        mutableState.update { it.copy(feeError = ExactAmountError(minValue)) }
        return
      }
      // Example: minLimit 1000, maxLimit 5000 and amount 500 land here. The error carries the
      // original minLimit, and the reduced maxValue only when the limits define a maxLimit.
      if (minValue > amount || maxValue < amount) {
        mutableState.update { it.copy(feeError = AmountLimitError(limits?.minLimit, limits?.maxLimit?.let { maxValue })) }
        return
      }
      val feeAmount = amount.plus(ext ?: BigDecimal.ZERO)
      // A card without a known balance is compared with maxAmount instead.
      if (feeAmount > (cardBalance ?: BigDecimalConstants.maxAmount)) {
        mutableState.update { it.copy(feeError = InsufficientBalanceError) }
        return
      }
      val isInvoice = selectedParticipant is InvoiceItem
      // A positive extra is shown as the fee; a zero extra shows an explicit zero fee except for
      // invoices, which keep feeAmount null.
      if (commission != null && ext != null && ext.isPositive()) {
        mutableState.update { it.copy(feeAmount = ext) }
      } else if (!isInvoice && ext != null && ext.isZero()) {
        mutableState.update { it.copy(feeAmount = BigDecimal.ZERO) }
      }
      // Cashback is computed on the entered amount alone, not on amount plus commission.
      if (cashbackCommission > BigDecimal.ZERO && amount > BigDecimal.ZERO) {
        val percentage = cashbackCommission.divide(BigDecimalConstants.hundred, 100, RoundingMode.HALF_EVEN)
        val cashbackAmount = amount.multiply(percentage)
        mutableState.update { it.copy(cashbackAmount = cashbackAmount) }
      }
    }
    updateCashbackState(premiumLimitValue)
  }

  /**
   * Runs only when a sender card is chosen and there is a chat card hash or a participant. A chat
   * hash takes precedence; an invoice uses the sender card's own send limits with zero cashback
   * and no commission percent, and a null premiumPercent for CardTypes.noPremiumType cards; a
   * participant card fetches by its own hash.
   */
  private fun updateTransferData() {
    val hash = chat.cardNumberHash
    if ((hash != null || selectedParticipant != null) && selectedCard != null) {
      if (hash != null) {
        loadTransferData(selectedCard!!.accountId, hash)
      } else if (selectedParticipant is InvoiceItem) {
        mutableState.update { it.copy(hint = null) }
        premiumPercent = if (selectedCard?.cardType == CardTypes.noPremiumType) null else BigDecimal.ZERO
        cashbackPercent = BigDecimal.ZERO
        premiumLimit = BigDecimal.ZERO
        val limits = TransferLimits(
          selectedCard?.sendMinLimit,
          selectedCard?.sendMaxLimit,
          null
        )
        setLimits(limits)
      } else if (selectedParticipant is ParticipantCard) {
        loadTransferData(selectedCard!!.accountId, (selectedParticipant as ParticipantCard).cardNumberHash)
      }
    }
  }

  /**
   * Keeps the previous account if it is still present and active, else the active default card,
   * else the first active card; with no active card the selection is left unchanged. The full
   * list, inactive cards included, then goes to cardsLiveData.
   */
  private fun applyCardList(response: DataResult<List<CardDto>>) {
    var selected = response.data.firstOrNull { it.accountId == selectedCard?.accountId && it.isActive }
    if (selected == null) {
      selected = response.data.firstOrNull { it.defaultCard && it.isActive }
    }
    if (selected == null && response.data.isNotEmpty()) {
      selected = response.data.firstOrNull { it.isActive }
    }
    if (selected != null) {
      setSelectedCard(selected)
    }
    cardsLiveData.m(ArrayList(response.data))
  }


  /**
   * premiumAmount is set only for premium users with a positive limit that the entered amount does
   * not exceed; every other case clears it.
   */
  private fun updateCashbackState(limit: BigDecimal?) {
    if (!isPremium()) {
      mutableState.update { it.copy(premiumAmount = null) }
    } else if (limit != null && !limit.isZeroOrLess()) {
      if ((enteredAmount ?: BigDecimal.ZERO) > limit) {
        mutableState.update { it.copy(premiumAmount = null) }
      } else {
        mutableState.update { it.copy(premiumAmount = PremiumLimitInfo(limit)) }
      }
    } else {
      mutableState.update { it.copy(premiumAmount = null) }
    }
  }

  /**
   * Order matters: updateCommission recomputes the extra and reruns recalculateAmounts with the
   * new limits before refreshState reads the resulting feeError.
   */
  private fun setLimits(limits: TransferLimits?) {
    commissionLimits = limits
    updateCommission(limits)
    refreshState()
  }

  private fun setExtraAmount(amount: BigDecimal?) {
    extraAmount = amount
    recalculateAmounts()
  }

  /**
   * ApiException sends its server message to errorCodeEvent, IOException passes true to
   * networkErrorEvent, anything else goes to errorEvent; each is then printed and logged through
   * loggingManager.
   */
  private suspend fun onError(e: Throwable) {
    if (e is ApiException) {
      errorCodeEvent.m(e.apiError.message)
    } else {
      if (e is IOException) {
        networkErrorEvent.m(true)
      } else {
        errorEvent.m(e)
      }
    }
    e.printStackTrace()
    loggingManager.logError(e)
  }

  /**
   * Merges sender and receiver limits into the tighter range, the larger minimum and smaller
   * maximum. Example: send minimum 1000 and receive minimum 5000 give 5000. A null send minimum
   * becomes zero and a null send maximum becomes data.MILLIARD100, ignoring the receiver's value
   * in those cases.
   */
  private fun applyTransferData(result: TransferDataResult) {
    val data = result.data
    if (data != null) {
      mutableState.update { it.copy(hint = null) }
      val _min = data.sendMinLimit.let {
        if (it == null) BigDecimal.ZERO else it.max(data.receiveMinLimit)
      }
      val _max = data.sendMaxLimit.let {
        if (it == null) data.MILLIARD100 else it.min(data.receiveMaxLimit)
      }
      setLimits(TransferLimits(
        _min,
        _max,
        data.percent,
        data.premiumCommissionPercent,
        data.premiumLimit
      ))
    } else {
      // A result with neither data nor error changes nothing here.
      val throwable = result.error
      if (throwable != null) {
        mutableState.update { it.copy(hint = null) }
        if (throwable is ApiException) {
          // For API code -14003 the server message becomes the inline hint; other failures go to
          // handleError. Every error path then resets limits to null.
          if (throwable.apiError.code == -14003) {
            mutableState.update { it.copy(hint = throwable.apiError.message) }
          } else {
            handleError(throwable)
          }
        } else {
          handleError(throwable)
        }
        setLimits(null)
      }
    }
  }

  private fun putTransferResult(
    senderId: Long,
    participantHash: String,
    data: TransferData?,
    throwable: Throwable?
  ): TransferDataResult {
    val result = TransferDataResult(data, throwable)
    transferDataCache.getOrPut(senderId) { HashMap() }[participantHash] = result
    return result
  }

  private fun putLoadingFlag(senderId: Long, participantHash: String, value: Boolean) {
    loadingFlags.getOrPut(senderId) { HashMap() }[participantHash] = value
  }

  /**
   * Returns early while a fetch for the same pair is running and nothing usable is cached.
   * Otherwise it clears the hint and limits first, so no stale fee shows while waiting, and
   * cancels the job started for the previous selection.
   */
  private fun loadTransferData(senderId: Long, participantHash: String) {
    // A cached entry counts only when exactly one of data and error is set
    val cached = transferDataCache[senderId]?.get(participantHash)
    val result = if (cached == null ||
      (cached.data == null && cached.error == null) ||
      (cached.data != null && cached.error != null)
    ) null else cached

    val isLoading = loadingFlags[senderId]?.get(participantHash) ?: false
    if (result == null && isLoading) {
      return
    }

    mutableState.update { it.copy(hint = null) }
    setLimits(null)
    pendingJob?.cancel()
    if (result == null) {
      putLoadingFlag(senderId, participantHash, true)
      // On success the percents are stored and the result cached before applyTransferData runs on
      // the main dispatcher; a failure is cached as an error result with zero percents, so
      // reselecting that pair replays the error instead of refetching.
      pendingJob = scope.launch {
        try {
          val response = interactor.getTransferData(senderId, participantHash)
          cashbackPercent = response.cashbackPercent
          premiumPercent = response.premiumPercent
          premiumLimit = response.premiumLimit
          val data = putTransferResult(senderId, participantHash, response, null)
          withContext(Dispatchers.Main) {
            applyTransferData(data)
            putLoadingFlag(senderId, participantHash, false)
          }
        } catch (e: Exception) {
          if (e !is CancellationException) {
            val failed = putTransferResult(senderId, participantHash, null, e)
            cashbackPercent = BigDecimal.ZERO
            premiumPercent = BigDecimal.ZERO
            premiumLimit = BigDecimal.ZERO
            withContext(Dispatchers.Main) {
              applyTransferData(failed)
              putLoadingFlag(senderId, participantHash, false)
            }
          } else {
            // A cancelled job only clears its loading flag and leaves no cache entry, so the pair
            // is fetched again next time.
            putLoadingFlag(senderId, participantHash, false)
          }
        }
      }
    } else {
      // Cache hit: percents come from the cached data, or become null when the cached result is an
      // error.
      premiumLimit = result.data?.premiumLimit
      cashbackPercent = result.data?.cashbackPercent
      premiumPercent = result.data?.premiumPercent
      applyTransferData(result)
    }
  }

  /**
   * Cancels any earlier collection before starting a new one; each emitted list is applied on the
   * main dispatcher in its own child coroutine.
   */
  fun loadCards() {
    activeJob?.cancel()
    activeJob = scope.launch {
      try {
        cardsRepository.observeCards().collect { response ->
          scope.launch {
            withContext(Dispatchers.Main) {
              applyCardList(response)
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * For phone chats the list starts with an InvoiceItem followed by the recipient's cards; the
   * last used card is preselected, otherwise the invoice item. Card chats get an empty list, and
   * other chat types leave the selection untouched.
   */
  private fun loadParticipants() {
    if (chat.type == TransferChatType.PHONE) {
      scope.launch {
        try {
          mutableState.update { it.copy(isLoading = true) }
          // A null chatId throws here and the exception is routed to onError.
          val cards = interactor.getParticipantCards(chat.chatId!!)
          withContext(Dispatchers.Main) {
            mutableState.update { it.copy(isLoading = false) }
            val list = ArrayList<Any>(cards)
            list.add(0, InvoiceItem())
            val selected = list.find { it is ParticipantCard && it.lastUsed }
            setSelectedParticipant(selected ?: list.find { it is InvoiceItem })
            participantsLiveData.m(list)
          }
        } catch (e: Exception) {
          mutableState.update { it.copy(isLoading = false) }
          onError(e)
        }
      }
    } else if (chat.type == TransferChatType.CARD) {
      setSelectedParticipant(null)
      participantsLiveData.m(ArrayList())
    }
  }

  /**
   * Phone chats send INVOICE for the invoice item and TRANSFER with the participant's card hash
   * otherwise; card chats send TRANSFER with no hash; other types keep INVOICE. A missing chatId,
   * card or amount ends the job before loading starts.
   */
  fun sendTransfer() {
    val selectedParticipant = selectedParticipant
    var type = MessageType.INVOICE
    var hash: String? = null
    when {
      chat.type == TransferChatType.PHONE -> {
        type = if (selectedParticipant is InvoiceItem) {
          MessageType.INVOICE
        } else {
          MessageType.TRANSFER
        }
        hash = (selectedParticipant as? ParticipantCard)?.cardNumberHash
      }
      chat.type == TransferChatType.CARD -> {
        type = MessageType.TRANSFER
      }
    }

    scope.launch {
      try {
        val chatId = chat.chatId ?: return@launch
        val accountId = selectedCard?.accountId ?: return@launch
        val amount = enteredAmount ?: return@launch
        mutableState.update { it.copy(isLoading = true) }
        interactor.sendMessage(
          chatId,
          type,
          Parameters(
            accountId,
            amount,
            hash
          )
        )
        mutableState.update { it.copy(isLoading = false) }
        // Only a completed transfer clears the caches, so every pair is fetched again on its next
        // selection.
        if (type == MessageType.TRANSFER) {
          loadingFlags.clear()
          transferDataCache.clear()
        }
        emitChatEvent()
      } catch (e: Exception) {
        mutableState.update { it.copy(isLoading = false) }
        handleError(e)
      }
    }
  }

  /**
   * Sends only when no fee error is set and an amount has been entered.
   */
  fun confirmTransfer() {
    if (mutableState.value.feeError == null && !mutableState.value.isAmountEmpty) {
      sendTransfer()
    }
  }

  /**
   * Expects a card number of at least four characters for the masked suffix; an empty logo URL
   * becomes null. Every call reloads transfer data.
   */
  fun setSelectedCard(card: CardDto?) {
    selectedCard = card
    card?.let {
      val last4 = card.cardNumber.substring(card.cardNumber.length - 4, card.cardNumber.length)
      mutableState.update {
        it.copy(sendInfo = SendInfo(card.miniLogoUrl.ifEmpty { null }, "*$last4"))
      }
    } ?: mutableState.update { it.copy(sendInfo = null) }
    updateTransferData()
  }

  /**
   * An invoice shows a header with isCard false, a participant card shows its last four digits and
   * image, anything else clears the header; each choice reloads transfer data.
   */
  fun setSelectedParticipant(participant: Any?) {
    selectedParticipant = participant
    if (participant is InvoiceItem) {
      mutableState.update { it.copy(cardHeader = CardHeader(false, null, "")) }
    } else if (participant is ParticipantCard) {
      val length = participant.cardNumber.length
      val last4 = participant.cardNumber.substring(participant.cardNumber.length - 4, length)
      mutableState.update { it.copy(cardHeader = CardHeader(true, participant.image?.ifEmpty { null }, "*$last4")) }
    } else {
      mutableState.update { it.copy(cardHeader = null) }
    }
    updateTransferData()
  }

  fun getHumoPaySelectedCardExternalId() = settingsStorage.humoPaySelectedCardExternalId

  fun getCardsLiveData() = cardsLiveData

  fun getChatEvent() = chatEvent

  fun getParticipantSheetEvent() = participantSheetEvent

  fun getCardSheetEvent() = cardSheetEvent

  fun getSelfChatEvent() = selfChatEvent

  fun getParticipantsLiveData() = participantsLiveData

  fun getEnteredAmountOrZero() = enteredAmount ?: BigDecimal.ZERO

  /**
   * Copies the chat's display fields into state and hides the commission, then starts card and
   * participant loading, which end in setSelectedCard or setSelectedParticipant and so in
   * updateTransferData.
   */
  fun bindChat(chat: TransferChat) {
    this.chat = chat
    mutableState.update { it.copy(
      isPhone = chat.type == TransferChatType.PHONE,
      imageUrl = chat.imageUrl,
      name = chat.name,
      isIdentified = chat.isIdentified,
      isPremium = chat.isPremium,
      maskedParticipant = chat.maskedParticipantIfFromContact(),
      isUserPremium = userDetailStorage.isPremium,
      showCommission = false
    ) }
    loadCards()
    loadParticipants()
  }

  /**
   * A null amount marks the field empty but stores zero, so enteredAmount is never null after the
   * first edit. An invoice header clears the extra amount; otherwise the commission is recomputed
   * with the current limits.
   */
  fun onAmountChanged(amount: BigDecimal?) {
    mutableState.update { it.copy(isAmountEmpty = amount == null) }
    enteredAmount = amount ?: BigDecimal.ZERO
    val header = mutableState.value.cardHeader
    if (header != null && !header.isCard) {
      setExtraAmount(null)
    } else {
      updateCommission(commissionLimits)
    }
    refreshState()
  }

  fun isPremium(): Boolean = userDetailStorage.isPremium

  /**
   * SELF chats go to selfChatEvent, all other types to chatEvent.
   */
  fun emitChatEvent() {
    if (chat.type == TransferChatType.SELF) {
      selfChatEvent.m(chat)
    } else {
      chatEvent.m(chat)
    }
  }

  fun showParticipantSheet() {
    participantSheetEvent.m(true)
  }

  fun showCardSheet() {
    cardSheetEvent.m(true)
  }

  companion object
}
