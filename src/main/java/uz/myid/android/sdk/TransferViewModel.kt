/*
 * A view model for the nearby-transfer screen. It keeps the user's active cards in step with the
 * local card cache and learns about nearby users and transfer notifications from radar status
 * calls. After the user picks a receiver and a card, it loads the limits for that pair, works out
 * commission, cashback and whether the typed amount fits, and then sends the transfer. The fields
 * amount, applyDecimalSearch, actualLimit, withinLimit and totalAmount are shared between these
 * steps. Choosing a receiver or card leads to loadLimits, then recalculate, then calculateFees,
 * and that path sets actualLimit before calculateFees reads it.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.dto.clickradar.NotifyStatus
import uz.click.evo.data.local.dto.clickradar.RadarNotifyContent
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.TransferRepository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await

/**
 * The init block starts the card-cache collector, the card sync and the first item list. It runs
 * only after every property is set, so these calls see initialized LiveData and flows.
 */
class TransferViewModel(
    private val cardsRepository: CardsRepository,
    private val clickRadarRepository: ClickRadarRepository,
    private val transferRepository: TransferRepository,
    loggingManager: LoggingManager,
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val eventAnalytics: AnalyticsTracker,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {

    /**
     * This is true while loadLimits runs. The completion handler clears it even when the coroutine
     * fails or is cancelled.
     */
    val showBottomSheetLoading = StateLiveData<Boolean>()
    /**
     * This is true from the start of the transfer call until makeRequest's coroutine completes,
     * whatever the outcome.
     */
    val sending = MutableLiveData<Boolean>()
    /**
     * After each calculateFees this repeats withinLimit for the sheet.
     */
    val amountValidated = StateLiveData<Boolean>()
    /**
     * Both the card-cache collector and setSelectedCard write this. While it is null, recalculate
     * does nothing and makeRequest returns before sending.
     */
    val selectedCard = MutableStateFlow<CardUIState?>(null)
    /** The user's active cards, for the transfer sheet's card picker. */
    val activeCards = MutableStateFlow<List<CardUIState>>(emptyList())
    /** The user's position as the screen last received it; every radar status carries it. */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * This latches the first time the item list holds a nearby user. The ready event and the
     * ReceiverShowed analytics then fire only once for this view model.
     */
    private var onHeaderDateNoop = false
    var nearbyShown = false
    /**
     * This is the typed amount. Fee and limit checks treat null as zero, and makeRequest clears it
     * before the transfer call.
     */
    var amount: BigDecimal? = null
    /**
     * recalculate rebuilds this. calculateFees dereferences it directly, so it relies on
     * recalculate having set it just before.
     */
    var actualLimit: ActualLimit? = null
        private set
    /**
     * With loaded limits, calculateFees sets this. Without them, updateWithinLimit sets it from
     * the card's own limits.
     */
    var withinLimit = false
        private set

    /**
     * These are the limits loadRange returned for the current card and receiver. When it is null,
     * recalculate falls back to the card's limits.
     */
    var applyDecimalSearch: ClickRadarTransferData? = null
    /**
     * This is the minimum limit plus the commission on it, set by calculateFees.
     */
    var totalAmount: BigDecimal? = null
        private set
    /**
     * This counts calls to selectReceiver. selectionReached is raised only when the count is
     * exactly two.
     */
    private var selectionCount = 0
    val showCardPicker = MutableStateFlow(false)
    /**
     * This holds the transfer response together with the amount that was actually sent.
     */
    val transferResult = MutableLiveData<Pair<TransferCardsResponse, BigDecimal>>()
    /** Whether the fiscal receipt of the last transfer could be opened; its link goes to receiptUrl. */
    val receiptResult = MutableLiveData<Boolean>()
    val receiptUrl = MutableLiveData<String?>()
    /**
     * A buffer of one lets tryEmit succeed for one pending event while the collector is busy. With
     * no subscriber the event is dropped, because nothing is replayed.
     */
    private val locationChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * This uses the same one-slot buffer as locationChanges, so openIndoors never suspends.
     */
    private val openIndoorsEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Users the radar found nearby, nearest first (the devices page's list). */
    val nearbyUsers = MutableLiveData<List<NearbyUser>>()
    /** Places listed on the devices page; selectIndoor takes a position in this list. */
    val indoors = MutableStateFlow<List<IndoorService>>(emptyList())
    val selectedIndoor = MutableStateFlow<IndoorService?>(null)
    /** True while the radar searches (the devices page shows its search hint). */
    val findDevice = MutableLiveData<Boolean>()
    /** True after a transfer went through: the devices page shows the transfer info panel. */
    val showTransferInfo = MutableLiveData<Boolean>()
    /**
     * startRadar pushes true into this through tryEmit. The one-slot buffer holds a single pending
     * value.
     */
    private val scanningEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val scanning: SharedFlow<Boolean> = scanningEvents.asSharedFlow()
    /** Asks the screen to show the indoors page. */
    val openIndoorsEvent: SharedFlow<Unit> = openIndoorsEvents.asSharedFlow()
    /**
     * This holds the payment status description of a rejected transfer or the message of an API
     * error.
     */
    val errorMessage = MutableLiveData<String?>()
    /**
     * This is true only when an amount was entered and calculateFees found it outside the limits.
     */
    val maxLimitError = MutableLiveData<Boolean>()
    /**
     * onListDetailNoop sets this to the premium limit while the premium hint applies, and to null
     * otherwise.
     */
    val premiumLimitLeft = MutableLiveData<BigDecimal?>()
    /**
     * setAmountFromWithReset lowers this flag whenever a new amount is typed.
     */
    val isAmountError = MutableLiveData<Boolean>()
    val amountReady = MutableLiveData<Boolean>()
    val userSelected = MutableLiveData<Boolean>()

    /**
     * This collects the card cache for the view model's lifetime. Each emission refreshes
     * activeCards and keeps a valid selection.
     */
    private fun observeCardCache() {
        scope.launch {
            // Null cache emissions are skipped, so the card list is never cleared by them.
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().filterNotNull().collect { cache ->
                val cards = cache.filter { it.isActive }
                // activeCards is replaced even when the active list is empty, while the selection
                // below is kept.
                activeCards.value = cards.map { it.toUi() }
                if (cards.isNotEmpty()) {
                    // The card already selected stays selected (with its fresh data) while it is
                    // active; otherwise the flagged default card is preferred, then the first
                    // active card. An empty active list leaves the selection unchanged.
                    val defaultCard = cards.find { c -> c.accountId == selectedCard.value?.accountId }
                        ?: cards.find { c -> c.defaultCard } ?: cards[0]
                    // This updates the card mask shown in the self row before selectedCard
                    // changes.
                    onOperationTypeSelected(defaultCard)
                    selectedCard.value = defaultCard.toUi()
                }
            }
        }
    }

    /**
     * selectReceiver sets this. makeRequest, sendTyping, removeTransfer and setSelectedCard read
     * it.
     */
    val selectedReceiver = StateLiveData<NearbyUser?>()
    /** The chosen receiver, for the transfer sheet (no value until one is chosen). */
    val receiverUser = MediatorLiveData<NearbyUser>().apply {
        // Null values are not forwarded, so receiverUser keeps the last chosen receiver after
        // selectedReceiver is cleared.
        addSource(selectedReceiver) { user -> if (user != null) value = user }
    }
    /** After a transfer request: true stops the sheet's button loading (failed), false closes the sheet (sent). */
    val finishLoading = MutableLiveData<Boolean>()
    /**
     * This is read from storage on each access, so it follows the stored flag without caching.
     */
    val isPremium: Boolean get() = userDetailStorageLegacy.isPremium

    fun getAmountFrom(): BigDecimal? = amount


    /** Within the limits the sheet shows the commission and cashback; otherwise the limit hint. */
    val isProcessingAmount: Boolean get() = withinLimit

    /** What the card must hold at least: the minimum amount with its commission (0 until computed). */
    fun getTransferCardLimitLeft(): BigDecimal = totalAmount ?: BigDecimal.ZERO

    /** The limits and receiver card of the transfer being prepared (null until loaded). */
    fun getBottomSheetDetails(): ClickRadarTransferData? = applyDecimalSearch

    /**
     * This holds the last commission, cashback and total computed by calculateFees.
     */
    val amountsHolder = StateLiveData<Breakdown>()
    /**
     * The adapter rows are a spacer, the user's own row, a spacer, and then the nearby users.
     */
    val items = MutableLiveData<List<Any>>()
    val hintVisible = MutableLiveData<Boolean>()
    /**
     * setAmountFromWithReset raises this when the amount comes from the main input.
     */
    private val mainAmountSet: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * This is true while showInfoMessage's coroutine runs.
     */
    val searchInProgress = StateLiveData<Boolean>()
    val infoMessage = MutableLiveData<String?>()
    val selectionReached: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * sendTyping sets this to true when a radar response holds any user other than the current
     * one.
     */
    val hasNearbyUsers: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * This holds the transfer notifications on the header, at most three after each radar
     * response.
     */
    private val onHeaderSearchNoop =
        MutableStateFlow<List<RadarNotifyContent>>(emptyList())
    val onHeaderFilterNoop: StateFlow<List<RadarNotifyContent>> = onHeaderSearchNoop.asStateFlow()
    /**
     * With no buffer, emit waits until current subscribers take the value. With no subscribers,
     * the value is dropped.
     */
    val onHeaderClearNoop = MutableSharedFlow<Boolean>()
    val readyEvents = MutableSharedFlow<Boolean>()
    val detailEvents = MutableSharedFlow<Boolean>()
    // Runs after all properties above are initialized
    init {
        observeCardCache()
        syncCards()
        // This builds the self row from selectedCard as it stands when init runs.
        refreshItems()
    }

    /**
     * This shows the sheet loader, fetches the limits for this card and receiver, and recomputes
     * fees and validity from them.
     */
    fun loadLimits(card: CardUIState, user: NearbyUser) {
        scope.launch {
            showBottomSheetLoading.value = true

            // The fetched range replaces the limits of any earlier card or receiver.
            applyDecimalSearch =
                transferRepository.loadRange(card.accountId, user.clientId)
            recalculate()

        }.invokeOnCompletion {
            showBottomSheetLoading.value = false
        }
    }

    /**
     * This derives actualLimit from loaded limits or, without them, from the card. For example,
     * with sendMax 5,000,000, receiveMax 3,000,000 and balance 1,200,000, maxLimit is 1,200,000.
     * With sendMin 1,000 and receiveMin 5,000, minLimit is 5,000.
     */
    fun recalculate() {
        // Without a selected card, the previous actualLimit and withinLimit stay as they were.
        val card = selectedCard.value ?: return
        val limits = applyDecimalSearch
        val upperLimit: BigDecimal? = if (limits != null) {
            // A null sendMaxLimit makes upperLimit null, and maxLimit then comes from MILLIARD100
            // instead.
            limits.sendMaxLimit?.min(limits.receiveMaxLimit)
        } else {
            card.sendMaxLimit
        }
        val minLimit = if (limits != null) {
            limits.sendMinLimit?.max(limits.receiveMinLimit) ?: BigDecimal.ZERO
        } else {
            card.sendMinLimit.max(card.receiveMinLimit)
        }
        val maxLimit: BigDecimal? =
            upperLimit?.min(card.balance ?: MoneyConstants.MAX_DOUBLE) ?: limits?.MILLIARD100

        actualLimit =
            ActualLimit(minLimit = minLimit, maxLimit = maxLimit, limits?.percent)
        // Only loaded limits carry percents, so commission and cashback are computed only then.
        // Otherwise just the range check runs.
        if (limits != null) calculateFees(limits) else updateWithinLimit()
    }


    /**
     * This resets the list to its three base rows and drops nearby users until the next radar
     * response.
     */
    fun refreshItems() {
        items.value = buildItems()
    }

    fun currentUserId(): Long = userDetailStorageLegacy.userId

    fun isShakeActionEnabled(): Boolean = settingsStorageLegacy.isShakeActionEnabled

    fun getCurrentShakeAction(): ShakeMode? = ShakeMode.from(settingsStorageLegacy.currentShakeAction)

    /**
     * This rebuilds the base rows and appends the users, so each response replaces the users
     * listed before.
     */
    private fun addNearbyUsers(usersByLocation: List<NearbyUser>) {
        val list = buildItems()
        list.addAll(usersByLocation)
        items.value = list
        // The base list has three rows, so a size above three means at least one nearby user is
        // listed.
        if (list.size > 3 && !onHeaderDateNoop) {
            onHeaderCloseNoop()
            onHeaderDateNoop = true
            eventAnalytics.logEvent(ClickboomEvent.ReceiverShowed)
        }
    }

    /**
     * Each call builds a fresh list. The self row's card number is null while no card is selected.
     */
    fun buildItems(): ArrayList<Any> =
        arrayListOf<Any>().apply {
            add(SpacerItem())
            add(
                UserSelfContent(
                    userDetailStorageLegacy.firstName, userDetailStorageLegacy.profilePicUrl,
                    selectedCard.value?.cardNumber
                )
            )
            add(SpacerItem())
        }

    /**
     * Unlike a direct selectReceiver call, this also flags userSelected and logs the selection.
     */
    fun selectUser(nearbyUser: NearbyUser) {
        userSelected.value = true
        selectReceiver(nearbyUser)
        eventAnalytics.logEvent(ClickboomEvent.ReceiverSelected)
    }

    /**
     * This computes commission, cashback, total and the limit check for the current amount, then
     * publishes them. It must follow recalculate, which sets actualLimit.
     */
    fun calculateFees(
        data: ClickRadarTransferData
    ) {
        // For these checks a missing amount counts as zero.
        val amountValue = amount.orZero()
        val premiumLimit = data.premiumLimit.orZero()
        // Premium rates apply only to identified users whose amount is within premiumLimit. A
        // missing premiumLimit counts as zero.
        val isPremium =
            isUserConfirmed() && amountValue <= premiumLimit

        val commissionPercent = data.getActualPercent(isPremium)
        // The product is truncated to cents before dividing by 100, so the commission itself is
        // not rounded. For example, 0.5 times 333.33 gives 166.665, which becomes 166.66 and then
        // 1.6666.
        val commission = commissionPercent
            .multiply(amount.orZero())
            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)

        // Identified users within the premium limit get premiumPercent; everyone else gets
        // cashbackPercent.
        val cashbackPercent = if (isUserConfirmed()) {
            if (amountValue <= premiumLimit) data.premiumPercent.orZero() else data.cashbackPercent.orZero()
        } else {
            data.cashbackPercent.orZero()
        }
        val cashback = cashbackPercent
            .multiply(amount.orZero())
            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)

        val breakdown = Breakdown(
            commission = commission,
            cashback = cashback,
            total = amount.orZero().add(commission)
        )
        // This is the minimum amount plus its commission. With a 1 percent commission and a
        // minimum of 5,000, it gives 101 × 5,000 / 100 = 5,050.
        val divide = commissionPercent.add(BigDecimal("100"))
            .multiply(actualLimit!!.minLimit.orZero())

            .setScale(2, RoundingMode.DOWN)
            .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
        totalAmount = divide
        // The amount must lie between the minimum and the maximum, and both the minimum with
        // commission and the commission alone must not exceed the maximum.
        withinLimit =
            amount.orZero() >= actualLimit?.minLimit!! && amount.orZero() <= actualLimit?.maxLimit!! &&
                    totalAmount.orZero() <= actualLimit?.maxLimit!! &&
                    breakdown.commission <= actualLimit?.maxLimit!!
        maxLimitError.value = !withinLimit && amount != null
        // The premium hint reads the withinLimit just computed, so this call must come after it.
        onListDetailNoop(data, breakdown)
        amountValidated.value = withinLimit
        amountReady.value = true
        amountsHolder.value = breakdown
    }

    /**
     * Limits are reloaded only when a receiver is already chosen. Otherwise nothing is recomputed
     * for the new card.
     */
    fun setSelectedCard(card: CardUIState) {
        hideCardPicker()
        selectedCard.value = card
        val user = selectedReceiver.value ?: return
        loadLimits(card, user)
    }

    /**
     * This changes only the field and publishes no LiveData. A missing maximum falls back to
     * LimitDefaults.maxLimit().
     */
    fun updateWithinLimit() {
        withinLimit = amount.orZero() >= actualLimit?.minLimit.orZero() &&
                amount.orZero() <= (actualLimit?.maxLimit ?: LimitDefaults.maxLimit())
    }

    /**
     * This refreshes the card table, then counts the local cards. The hint is shown when there are
     * none, the user is not registered, or the token is empty. The hint is never hidden here.
     */
    fun syncCards() {
        scope.launch {
            cardsRepository.updateCardTable().await()
            val synced = cardsRepository.getCardsLocal().await().size
            if (synced <= 0 || !settingsStorageLegacy.userRegistered || settingsStorageLegacy.authToken.isNullOrEmpty()) {
                hintVisible.value = true

            }

        }

    }

    /**
     * This stores the new amount and recomputes limits and fees right away.
     */
    fun setAmountFromWithReset(amount: BigDecimal?, isSetMain: Boolean) {
        this.amount = amount
        recalculate()
        if (isSetMain) mainAmountSet.value = true
        // The flag is written only when it is set, so observers are not notified needlessly.
        if (isAmountError.value == true) isAmountError.value = false
    }

    /**
     * With a message, the coroutine ends at once and searchInProgress drops back straight away.
     * Without one, it stays true for three seconds.
     */
    fun showInfoMessage(message: String?) {
        scope.launch {
            searchInProgress.value = true
            if (!message.isNullOrEmpty()) {
                infoMessage.value = message
            } else {
                delay(3000L)
            }
        }.invokeOnCompletion {
            searchInProgress.value = false
        }
    }

    /**
     * This sends the typed amount from the selected card to the selected receiver. It reports
     * failure through errorMessage and finishLoading(true), and success through transferResult,
     * showTransferInfo and finishLoading(false).
     */
    fun makeRequest() {
        scope.launch {
            try {
                val card = selectedCard.value ?: return@launch
                val senderAccountId = card.accountId


                    val receiverId = selectedReceiver.value?.clientId ?: return@launch
                    // Rebuilding the amount from its plain string turns a negative-scale value
                    // such as 1E+3 into 1000 before sending.
                    val inputAmount = BigDecimal(amount.orZero().toPlainString())
                    // The amount is cleared before the call, so it is gone whether the transfer
                    // succeeds or fails.
                    amount = null
                    sending.value = true
                    // This is true when the amount reaches tafMinAmount. Without limits, that
                    // minimum counts as zero, so the flag is true.
                    val isClick = applyDecimalSearch?.tafMinAmount.orZero() <= inputAmount
                    val response =
                        transferRepository.sendTransfer(
                            senderAccountId,
                            receiverId,
                            inputAmount,
                            "clickboom",
                            isClick
                        )
                    val paymentMethod = PaymentMethod.CLICK_BOOM
                    val cardType = selectedCard.value?.cardType ?: CardTypes.default()
                    // A negative status means the payment was rejected. The radar is not told, and
                    // analytics records an error.
                    if (response.paymentStatus < 0) {
                        errorMessage.value = response.paymentStatusDescription
                        finishLoading.value = true
                        eventAnalytics.logEvent(
                            TransferResultEvent(
                                method = paymentMethod,
                                amount = inputAmount, status = UiState.ERROR.toStatus(),
                                cardType = cardType
                            )
                        )
                        return@launch
                    }
                    // Only after a successful payment is the radar sent a SUCCESS status with the
                    // position and amount.
                    clickRadarRepository.sendRadarTransfer(
                        latitude,
                        longitude,
                        "SUCCESS",
                        inputAmount,
                        receiverId
                    )

                    transferResult.value = response to inputAmount
                    showTransferInfo.value = true
                    finishLoading.value = false
                    eventAnalytics.logEvent(
                        TransferResultEvent(
                            method = paymentMethod,
                            amount = inputAmount, status = UiState.SUCCESS.toStatus(),
                            cardType = cardType
                        )
                    )
                } catch (e: ApiResponseException) {
                    // An API error ends the button loading the same way as a rejected payment, but
                    // without an analytics event.
                    errorMessage.value = e.error.message
                    finishLoading.value = true
                }

        }.invokeOnCompletion {
            // This resets the sending flag after success, rejection, error or early return.
            sending.value = false
        }
    }

    /**
     * While typing, this reports TYPING together with the chosen receiver. Otherwise it sends no
     * status and no receiver. The first part of the response is users and the second part is
     * notifications.
     */
    fun sendTyping(latitude: Double, longitude: Double, typing: Boolean) {
        scope.launch {
            val event = clickRadarRepository.sendRadarStatus(
                latitude, longitude, if (typing) "TYPING"
                else null,
                clientId = if (typing) selectedReceiver.value?.clientId else null
            )
            // The current user is filtered out, and the remaining users are ordered nearest first.
            val users = event.first.filter {
                it.clientId != currentUserId()
            }.sortedBy {
                it.distance
            }
            if (users.isNotEmpty()) hasNearbyUsers.value = true
            nearbyUsers.value = users
            addNearbyUsers(users)
            onListSearchNoop(event.second)

        }
    }

    /**
     * This merges incoming notifications with those already shown as successful, keeps three, and
     * logs each success not shown before.
     */
    private fun onListSearchNoop(content: List<RadarNotifyContent>) {
        // Equal notifications collapse in the set. Its iteration order follows hashing, so which
        // three are kept does not follow arrival order.
        val receivingList = content.toHashSet()
        val currentList = onHeaderSearchNoop.value.filter {
            it.status == NotifyStatus.SUCCESS
        }

        if (currentList.isNotEmpty()) receivingList.addAll(currentList)
        onHeaderSearchNoop.update { receivingList.take(3) }

        // Only successful notifications that were not shown before are reported
        val newItems = receivingList.filter {
            it.status == NotifyStatus.SUCCESS && !currentList.contains(it)
        }
        newItems.forEach {
            // Successful notifications without an amount are not logged.
            val amount = it.amount ?: return@forEach
            eventAnalytics.logEvent(ClickboomEvent.NotifySuccessTransfer(amount))
        }

    }

    /**
     * The premium limit is shown only when the amount is missing or within limits, the user is
     * identified, the premium limit is positive, and the commission does not exceed it.
     */
    fun onListDetailNoop(
        data: ClickRadarTransferData,
        breakdown: Breakdown
    ) {
        var showPremium = (amount == null || withinLimit)
        val confirmed =
            isUserConfirmed()
        if (!confirmed) showPremium = false
        val premiumLimit = data.premiumLimit
        if (premiumLimit == null || premiumLimit.signum() <= 0) showPremium = false
        val isPremium =
            breakdown.commission <= (premiumLimit ?: BigDecimal.ZERO) && showPremium
        premiumLimitLeft.value = if (isPremium) data.premiumLimit else null
    }

    fun invokeUnlessLoading() {
        refreshItems()
    }

    fun isUserConfirmed(): Boolean =
        userDetailStorageLegacy.isIdentified == true

    /**
     * This waits for the first emission of the balance update and discards its value.
     */
    fun onListLaterNoop() {
        scope.launch {
            cardsRepository.updateBalance().awaitFirst()
        }
    }

    /** The card as the radar's card picker shows it. */
    private fun CardDto.toUi() = CardUIState(
        accountId = accountId, cardName = cardName, balance = balance, cardNumber = cardNumber,
        cardStatus = cardStatus, cardStatusText = cardStatusText, isActive = isActive,
        miniLogoUrl = miniLogoUrl, cardTypeLogoUrl = cardTypeLogoUrl, whiteBankLogo = whiteBankLogo,
        whiteCardLogo = whiteCardLogo, bankColor = bankColor, cardType = cardType,
        isClickCard = isClickCard, defaultCard = defaultCard, isIdentified = isIdentified,
        sendMinLimit = sendMinLimit, sendMaxLimit = sendMaxLimit, receiveMinLimit = receiveMinLimit,
        receiveMaxLimit = receiveMaxLimit, percent = percent, isUpdated = isUpdated,
        availableBalance = availableBalance,
    )

    /**
     * This changes the self row in place, then posts a copy of the list so observers see a new
     * list. It does nothing when there are no items or no self row.
     */
    private fun onOperationTypeSelected(card: CardDto) {
        val selfContent =
            items.value?.filterIsInstance<UserSelfContent>()?.firstOrNull() ?: return
        selfContent.cardMask = card.cardNumber
        items.value?.toList()?.let { items.value = it }
    }

    /**
     * Each call counts as one selection. Limits load only when a card is selected.
     */
    fun selectReceiver(nearbyUser: NearbyUser) {
        selectionCount = ++selectionCount
        if (selectionCount == 2) selectionReached.value = true
        selectedReceiver.value = nearbyUser
        val card = selectedCard.value ?: return
        loadLimits(card, nearbyUser)
    }

    /**
     * Positions at or beyond the end of the list are ignored.
     */
    fun removeNotification(pos: Int) {
        scope.launch {
            if (pos >= onHeaderSearchNoop.value.size) return@launch
            val newList = onHeaderSearchNoop.value.toMutableList()
            newList.removeAt(pos)
            onHeaderSearchNoop.value = newList

        }

    }

    /**
     * This tells the radar that the transfer to the chosen receiver is cancelled, and ignores the
     * reply.
     */
    fun removeTransfer() {
        scope.launch {
            clickRadarRepository.sendRadarStatus(
                latitude, longitude, "CANCEL",
                clientId = selectedReceiver.value?.clientId
            )
        }
    }

    fun emitDetail() {
        viewModelScope.launch { detailEvents.emit(true) }
    }

    fun emitStepAndReady() {
        viewModelScope.launch {
            // The clear event goes out before the ready event, and each emit waits for current
            // subscribers.
            onHeaderClearNoop.emit(true)
            readyEvents.emit(true)
        }
    }

    fun hideCardPicker() {
        showCardPicker.update { false }
    }

    fun onHeaderCloseNoop() {
        viewModelScope.launch { readyEvents.emit(true) }
    }

    /** The radar starts searching: the devices page shows its search hint until users are found. */
    fun startRadar() {
        findDevice.value = true
        scanningEvents.tryEmit(true)
    }

    /**
     * A position outside the list leaves the selection unchanged and does not open the page.
     */
    fun selectIndoor(position: Int) {
        selectedIndoor.value = indoors.value.getOrNull(position) ?: return
        openIndoors()
    }

    fun closeTransferInfo() {
        showTransferInfo.value = false
    }

    /** Emits whenever a new position arrived (notifyLocationChanged). */
    fun locationEnabledFlow(): Flow<Unit> = locationChanges

    /**
     * This never suspends; a pending event occupies the one buffer slot.
     */
    fun notifyLocationChanged() {
        locationChanges.tryEmit(Unit)
    }

    /** The indoors page reloads the places around the last known position when it is shown. */
    fun onIndoorsPageSelected() {
        // No event is sent until both coordinates are known.
        if (latitude != null && longitude != null) notifyLocationChanged()
    }

    fun openIndoors() {
        openIndoorsEvents.tryEmit(Unit)
    }

    /** The fiscal receipt is the OFD link the transfer returned; it opens in the browser. */
    fun requestFiscalReceipt(ofdBarcodeData: String?) {
        // A null or blank link reports failure and leaves receiptUrl at its previous value.
        val link = ofdBarcodeData?.takeIf { it.isNotBlank() }
        receiptResult.value = link != null
        if (link != null) receiptUrl.value = link
    }

    companion object
}
