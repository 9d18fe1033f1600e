/*
 * Drives a payment history screen. It loads pages of payments from the reports API into one state
 * flow, groups them under per-day headers with daily totals, and keeps search, card, period and
 * operation filters in that same state. Most public filter setters update the state and then call
 * reloadPayments, which starts again at page one. loadPaymentPage reads the filters back from the
 * state, so a filter must be stored before a load starts. Card data, a fraud flag and feature
 * flags are combined into reminder flags, and some push messages trigger a full refresh. One-off
 * screen actions go out through eventFlow, and analytics go through sendEvent.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.dto.card.CardDto as AppCardDto
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.repository.CardsRepository

import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Takes its launch scope, sendEvent and error plumbing from BaseViewModel. All screen data is held
 * in the single `state` flow rather than in separate fields.
 */
internal class PaymentHistoryViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val reportRepository: PaymentsApi,
    private val cardsRepository: CardsRepository,
    private val myHomeRepository: MyHomePaymentLink,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val pushMessageController: PushMessageController,
    private val userDetailDataStore: UserDetailDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /** What the screen is told to do: open the excel reports, close, open an address, navigate, scroll back up. */
    sealed interface ScreenEvent {
        /**
         * Emitted by emitOpenScreen right after the excel-download analytics event.
         */
        data object OpenScreen : ScreenEvent
        data object Close : ScreenEvent
        /**
         * Carries the url from totalBannerFilter. It is emitted by emitButtonUrlEvent, which
         * openBanner and reconnect call.
         */
        data class OpenUrl(val url: String) : ScreenEvent
        data object Navigate : ScreenEvent
        /**
         * Emitted only when the payment list is not empty (see emitRefreshEvent).
         */
        data object Refresh : ScreenEvent
    }

    /**
     * Both loadPayments and loadNextPage store their job here. loadPayments cancels whatever job
     * is stored before it starts, but loadNextPage only replaces the reference.
     */
    private var loadJob: Job? = null
    /**
     * Lets a new income/expense request cancel one that is still running.
     */
    private var balanceJob: Job? = null

    /**
     * Once set by dismissReminderLater, later card emissions keep showCardReminder false for the
     * rest of this view model's life.
     */
    private var reminderShown = false

    /**
     * Single source of truth for the screen. Filters stored here are also the inputs that
     * loadPaymentPage reads when it builds the request.
     */
    val state = MutableStateFlow(PaymentHistoryState())
    /**
     * Has no replay or buffer, so an event emitted while no collector is subscribed is dropped.
     */
    val eventFlow = MutableSharedFlow<ScreenEvent>()

    /**
     * One-based page index. It is reset to 1 by reloadPayments and refreshAllState, and moved
     * forward or back by loadNextPage.
     */
    private var pageNumber = 1
    /**
     * Also the threshold for the last page: a response with fewer items than this ends paging.
     */
    private val pageSize = 50

    /**
     * Shared, mutable Calendar that loadPaymentPage reuses to read each payment's year.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Fixed when the view model is built. Payments from this year get a label without the year,
     * and all others get one with the year.
     */
    private val currentYear = calendar.get(Calendar.YEAR)

    /**
     * Starts the first page load, the totals, and the push and card observers as soon as the view
     * model exists, before any UI calls.
     */
    init {
        loadPayments()
        loadIncomeExpense()
        observePushMessages()
        observeCards()
        loadInitialData()
    }

    private fun observePushMessages() {
        val events = pushMessageController.pushMessages

        events
            .filter {
                // Only these two kinds of notification cause a refresh. distinctUntilChanged then
                // drops a message equal to the one just before it.
                it.notifyItem is PaymentStatusPush ||
                        it.notifyItem is ChatIdProvider
            }
            .distinctUntilChanged()
            .onEach {
                // Reloads page one and the totals without clearing the visible list first.
                refreshAllState()
            }.launchIn(scope)
    }

    fun updateSelectedPayment(id: Long) {
        // Does nothing unless a payment details dialog currently holds a selected payment.
        val paymentId = state.value.selectedPayment?.paymentId ?: return

        scope.launch {
            myHomeRepository.updatePayment(id, paymentId)
            // Runs only if updatePayment returns normally. If it throws, the dialog stays open.
            closePaymentDetails()
        }
    }

    fun setAmountInput(amount: String) {
        // Keeps only the digits, so an input such as "1 500,00" becomes "150000".
        val number = amount.filter { it.isDigit() }

        // Input with no digits leaves the state untouched and does not reload.
        if (number.isEmpty()) return

        state.update {
            // Amount search and name search exclude each other: setting an amount clears the text
            // query and serviceId.
            it.copy(
                searchQuery = "",
                searchAmount = number,
                serviceId = null
            )
        }
        sendEvent(
            MonitoringEvent.MonitoringSearchInput(
                query = number,
                inputType = 1
            )
        )
        reloadPayments()
    }

    fun selectCardById(id: Long) {
        scope.launch {
            // A failed or empty local lookup ends the call silently, and the current filter and
            // list stay as they are.
            val card = runCatching { cardsRepository.getCardsLocalById(id).await() }.getOrNull() ?: return@launch

            state.update {
                it.copy(
                    cardFilter = CardFilter(
                        cardMask = card.cardNumber.takeLast(4),
                        accountId = card.accountId,
                        cardType = card.cardType
                    )
                )
            }
            reloadPayments()
        }
    }

    fun reloadPayments() {
        // Must be reset before loadPayments, because loadPaymentPage is called with this field.
        pageNumber = 1

        state.update {
            // Empties the list and shows the loading indicator. handleError or a successful load
            // clears that indicator again.
            it.copy(
                isLoadingMore = true,
                payments = persistentListOf(),
                hasNetworkError = false
            )
        }

        loadPayments()
    }


    fun selectCardWithName(
        name: String,
        id: Long
    ) {
        // Name search stores the service id that the request sends as serviceId, and clears any
        // amount search.
        state.update {
            it.copy(
                searchQuery = name,
                searchAmount = "",
                serviceId = id
            )
        }
        sendEvent(
            MonitoringEvent.MonitoringSearchInput(
                query = name,
                inputType = 1
            )
        )
        reloadPayments()
    }

    fun selectCard(selectedCard: AppCardDto) {
        // Unlike selectCardById, this only stores the filter. The list is not reloaded until some
        // later reload.
        state.update {
            it.copy(
                cardFilter = CardFilter(
                    cardMask = selectedCard.cardNumber.takeLast(4),
                    accountId = selectedCard.accountId,
                    cardType = selectedCard.cardType
                )
            )
        }

    }
    /**
     * Removes all three search inputs at once and loads page one again.
     */
    fun clearSearch() {
        state.update {
            it.copy(
                searchQuery = "",
                searchAmount = "",
                serviceId = null
            )
        }

        reloadPayments()
    }

    private fun loadPayments() {
        // Cancels any page load still running, so a slower earlier response cannot overwrite this
        // one.
        loadJob?.cancel()

        loadJob = scope.launch {
            try {
                // Called with no existing items, so the result replaces the whole list with page
                // one only.
                val (payments, lastPage) = loadPaymentPage(pageNumber)

                state.update {
                    it.copy(
                        isLoadingMore = false,
                        isRefreshing = false,
                        payments = payments.toPersistentList(),
                        isLastPage = lastPage,
                        hasNetworkError = false
                    )
                }
            } catch (e: IOException) {
                // Only IOException is caught here. Other exceptions leave this block, and the
                // completion handler below still runs.
                when (e) {
                    is ApiException4 -> {
                        state.update {
                            it.copy(
                                hasNetworkError = true
                            )
                        }
                    }

                    is ApiResponseException -> {
                        // Only this response code is shown to the user, as phoneNumberError. Every
                        // other code is passed to reportError.
                        when (e.error.code) {
                            -36001 -> {
                                state.update {
                                    it.copy(
                                        phoneNumberError = true
                                    )
                                }
                            }

                            else -> systemInteractor.reportError(e)
                        }
                    }

                    else -> systemInteractor.reportError(e)
                }
            }
        }.apply {
            // Runs after success, failure or cancellation. See handleError for which of these
            // clear the loading flags.
            invokeOnCompletion { handleError(it) }
        }
    }

    private fun loadIncomeExpense() {
        // When the feature is off, paymentTotal is never set by this method.
        if (!featureFlagsChecker.isIncomeExpenseEnabled()) return

        balanceJob?.cancel()

        balanceJob = scope.launch {
            val response = try {
                reportRepository.getHistoryTotal()
            } catch (_: Exception) {
                // Any failure clears the totals instead of keeping stale values.
                state.update { it.copy(paymentTotal = null) }
                return@launch
            }

            state.update {
                it.copy(
                    paymentTotal = PaymentTotal(
                        income = response.income?.toAmountFormat(scale = 0, roundingMode = RoundingMode.HALF_EVEN) ?: "--",
                        expense = response.expense?.toAmountFormat(scale = 0, roundingMode = RoundingMode.HALF_EVEN) ?: "--",
                        lastUpdate = System.currentTimeMillis().toFullLastUpdate()
                    ),
                )
            }
        }
    }

    private fun loadInitialData() {
        scope.launch {
            // runCatching swallows any failure, so the banner simply stays unset.
            runCatching {
                val banner = reportRepository.getMonitoringInfo()
                // Falls back to an empty url when the banner has no buttons. emitButtonUrlEvent
                // would then emit that empty url.
                val buttonUrl = banner.buttons.firstOrNull()?.url ?: ""

                state.update {
                    it.copy(
                        totalBannerFilter = TotalBanner(
                            BannerText(banner.titleV1, banner.descriptionV1),
                            BannerText(banner.titleV2, banner.descriptionV2),
                            buttonUrl
                        )
                    )
                }

                // The V2 show event takes precedence, and at most one show event is sent per load.
                if (state.value.showBannerV2) {
                    sendEvent(MonitoringEvent.MonitoringBannerV2Show)
                } else if (state.value.showBanner) {
                    sendEvent(MonitoringEvent.MonitoringBannerShow)
                }
            }
        }
    }

    // Called on every completion of the payments job, also when it finished normally
    private fun handleError(e: Throwable?) {
        // A cancelled job is skipped on purpose: the load that replaced it manages the flags
        // itself.
        if (e !is CancellationException) {
            state.update { it.copy(isLoadingMore = false, isRefreshing = false) }
        }
    }

    fun dismissReminderLater() {
        // Stops later card emissions from raising the reminder again.
        reminderShown = true

        state.update {
            it.copy(
                showCardErrorReminder = true,
                showCardReminder = false
            )
        }
        sendEvent(
            MonitoringEvent.MonitoringBannerV2Click(
                applicationMessage = "later"
            )
        )
    }

    /**
     * Also used by loadNextPage. Filters come from the current state, not from parameters, and
     * existingPaymentHistory is returned first with the new page after it.
     */
    suspend fun loadPaymentPage(
        pageNumber: Int,
        existingPaymentHistory: List<PaymentHistoryItem> = emptyList()
    ): Pair<List<PaymentHistoryItem>, Boolean> {
        val period = state.value.periodRange
        val cardFilter = state.value.cardFilter
        val isIncoming = state.value.incomeFlag
        val serviceId = state.value.serviceId
        // A blank amount is sent as null, so the request carries no amount filter.
        val query = state.value.searchAmount.takeIf { it.isNotBlank() }

        val paymentList = reportRepository.getHistory(
            PaymentsListRequest(
                pageNumber = pageNumber,
                pageSize = pageSize,
                dateStart = period?.first,
                dateEnd = period?.second,
                accountId = cardFilter?.accountId,
                cardType = cardFilter?.cardType,
                isCredit = isIncoming,
                serviceId = serviceId,
                amount = query,
            )
        )

        val items = mutableListOf<PaymentHistoryItem>()
        val newItems = existingPaymentHistory.toMutableList()
        // A LinkedHashMap keeps days in the order the API returned them, so headers follow the
        // response order.
        val groupedItems = LinkedHashMap<String, MutableList<PaymentHistoryData>>()

        paymentList.forEach { payment ->
            calendar.timeInMillis = payment.datetime

            val dateLabel = if (calendar.get(Calendar.YEAR) == currentYear)
                payment.datetime.toDate()
            else
                payment.datetime.toDateWithYear()

            // Payments with the same label fall under one header even if the API returns them
            // apart.
            groupedItems.getOrPut(dateLabel) { mutableListOf() }.add(payment)
        }

        groupedItems.forEach { (day, payments) ->
            val total = calculateDayTotal(payments)
            // A fresh random id on every load, so a header never keeps its id across reloads.
            val dailyHeader = PaymentHistoryItem.DayHeader(day, total, UUID.randomUUID().toString())

            val paymentItems = payments.map { it.toHistoryItem(pageNumber) }

            // A later page may continue a day already shown. Example: page 1 ends with a header
            // totalling 300, and page 2 adds payments worth 200 to that same day. The old header
            // becomes 500, and the new payments go at the end of the list without a second header.
            if (pageNumber > 1) {
                val existingItem = newItems
                    .withIndex()
                    .firstOrNull {
                        it.value is PaymentHistoryItem.DayHeader &&
                                (it.value as PaymentHistoryItem.DayHeader).date == dailyHeader.date
                    }

                if (existingItem == null) {
                    items += dailyHeader
                } else {
                    val existingDaily = existingItem.value as PaymentHistoryItem.DayHeader

                    val updatedTotal = existingDaily.totalPrice
                        .add(dailyHeader.totalPrice)

                    // Updates the header in the copied list. The caller's list is not changed.
                    newItems[existingItem.index] =
                        existingDaily.copy(
                            totalPrice = updatedTotal
                        )
                }

                items += paymentItems

            } else {
                // On page one there is nothing earlier to merge with, so every day gets its own
                // header.
                items += dailyHeader
                items += paymentItems
            }
        }


        val newList = newItems + items

        // Example: 50 items received means more may follow; 37 means this was the last page. An
        // exact multiple of 50 needs one more, empty request to detect the end.
        val isLastPage = paymentList.size < pageSize

        return newList to isLastPage
    }

    /**
     * Adds only payments that are not visa cards, not credits, and have status 2 or no status.
     * Example: a 100 debit with status 2, a 50 credit and a 30 debit with no status give 130.
     */
    private fun calculateDayTotal(paymentsInDay: List<PaymentHistoryData>): BigDecimal =
        paymentsInDay.filter {
            it.cardType != "visa" &&
                    !it.credit &&
                    (it.paymentStatus == 2 || it.paymentStatus == null)
        }.fold(BigDecimal.valueOf(0)) { acc, item ->
            acc + item.amount
        }

    /**
     * Clears only the filter and does not reload.
     */
    fun clearSelectedCard() {
        state.update {
            it.copy(
                cardFilter = null
            )
        }
    }

    /**
     * Clears only the stored filter, without reloading or touching selectedOperationType.
     */
    fun clearOperationTypeFilter() {
        state.update {
            it.copy(
                operationTypeFilter = null
            )
        }
    }

    /**
     * Opens the banner url just like openBanner, but logs a "connect" click instead.
     */
    fun reconnect() {
        emitButtonUrlEvent()
        sendEvent(
            MonitoringEvent.MonitoringBannerV2Click(
                applicationMessage = "connect"
            )
        )
    }

    private fun observeCards() {
        // Re-runs every time either the local card list or the fraud flag emits, and rebuilds
        // every card-related flag.
        combine(
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow(),
            userDetailDataStore.isFraud
        ) { cards, dontShowAgain ->

            val filteredCards = cards.filter { it.isActive }
            // Feature flags are read again on each emission, so a change shows up on the next card
            // or flag update.
            val isReminderEnabled = featureFlagsChecker.isCardReminderEnabled()
            val isIncomeExpenseEnabled = featureFlagsChecker.isIncomeExpenseEnabled()

            val paymentCards = filteredCards.filter {
                CardTypes.supportsMonitoring(it.cardType)
            }

            // Example: two cards that support monitoring, both with monitoringStatus false, raise
            // the error. No such cards, or one that is monitored, do not.
            val hasCardError =
                paymentCards.isNotEmpty() &&
                        paymentCards.all { !it.monitoringStatus }

            // Both of these flags are true only when there is at least one active card and the
            // fraud flag is off.
            val shouldShowAll =
                filteredCards.isNotEmpty() && !dontShowAgain

            val shouldHighlightCard =
                filteredCards.isNotEmpty() && !dontShowAgain

            state.update {
                it.copy(
                    cards = filteredCards,
                    isFraudWarning = dontShowAgain,
                    hasOpeningFilter = shouldShowAll,
                    showPopulateCards = shouldHighlightCard,
                    showCardErrorReminder = hasCardError,
                    showCardReminder =
                        hasCardError &&
                                isReminderEnabled &&
                                !reminderShown,
                    isIncomeExpenseEnabled = isIncomeExpenseEnabled,
                )
            }
        }.launchIn(scope)
    }

    /**
     * Clears the selection too, so updateSelectedPayment becomes a no-op until another payment is
     * opened.
     */
    fun closePaymentDetails() {
        state.update {
            it.copy(
                showPaymentDetailsDialog = false,
                selectedPayment = null
            )
        }
    }

    /**
     * pageNumber is advanced before the request. This job is stored as loadJob, so reloadPayments
     * cancels it.
     */
    fun loadNextPage() {
        // Nothing stops a second call while one is still running; both would raise pageNumber.
        loadJob = scope.launch {
            state.update {
                it.copy(isLoadingMore = true)
            }
            pageNumber += 1

            val (payments, lastPage) = try {
                // The current list is passed in so that day headers can merge across the page
                // boundary.
                loadPaymentPage(pageNumber, state.value.payments)
            } catch (e: IOException) {
                // Goes back one page so the next attempt asks for the same page again.
                pageNumber -= 1
                state.update { it.copy(isLoadingMore = false) }
                systemInteractor.reportError(e)
                return@launch
            }

            state.update {
                it.copy(
                    isLoadingMore = false,
                    payments = payments.toPersistentList(),
                    isLastPage = lastPage
                )
            }
        }
    }

    /**
     * Unlike reloadPayments, the old list stays visible under the refresh indicator until page one
     * arrives.
     */
    fun refreshAllState() {
        state.update {
            it.copy(isRefreshing = true)
        }
        pageNumber = 1
        loadPayments()
        loadIncomeExpense()

    }

    fun setOperationTypeFilter(operationType: ReportOperationType) {
        // This filter and selectedOperationType exclude each other: setting one clears the other.
        state.update {
            it.copy(
                operationTypeFilter = operationType,
                selectedOperationType = null
            )
        }
        reloadPayments()
        sendEvent(
            MonitoringEvent.MonitoringOperationClick(
                artifact = operationType.eventName
            )
        )
    }

    fun toggleOperationTypeFilter(operationType: ReportOperationType) {
        // Selecting the type already chosen clears it. Example: with A selected, A gives null and
        // B gives B. Either way operationTypeFilter is cleared.
        state.update {currentState ->
            val updatedOperationFilter =
                if (operationType != currentState.selectedOperationType) operationType
                else null

            currentState.copy(
                operationTypeFilter = null,
                selectedOperationType = updatedOperationFilter
            )
        }
        reloadPayments()
        sendEvent(
            MonitoringEvent.MonitoringOperationClick(
                artifact = operationType.eventName
            )
        )
    }


    /**
     * The analytics event is sent before the screen event in the same coroutine.
     */
    fun emitOpenScreen() {
        scope.launch {
            sendEvent(MonitoringEvent.ReportDownloadExcelIconClick)
            eventFlow.emit(ScreenEvent.OpenScreen)
        }
    }

    fun emitCloseEvent() {
        viewModelScope.launch {
            eventFlow.emit(ScreenEvent.Close)
        }
    }

    fun openBanner() {
        emitButtonUrlEvent()
        sendEvent(MonitoringEvent.MonitoringBannerClick)
    }

    /**
     * Does nothing when no banner has been loaded yet.
     */
    fun emitButtonUrlEvent() {
        viewModelScope.launch {
            val totalBannerUrl = state.value.totalBannerFilter?.url ?: return@launch
            eventFlow.emit(ScreenEvent.OpenUrl(totalBannerUrl))
        }
    }

    /**
     * Returns the launched Job. An empty list emits nothing.
     */
    fun emitRefreshEvent() =
        scope.launch {
            if (state.value.payments.isEmpty()) return@launch else eventFlow.emit(ScreenEvent.Refresh)
        }

    fun checkPaymentAvailability() {
        scope.launch {
            // Waits for the first count emitted. The analytics event only records whether that
            // count is positive.
            val cardsCount = cardsRepository.getActiveCardsCount().awaitFirst()
            sendEvent(
                MonitoringEvent.MonitoringPaymentAvailability(
                    hasCards = cardsCount > 0
                )
            )
        }
    }

    fun setTitleInCenter(isTitleInCenter: Boolean) {
        state.update {
            it.copy(isTitleInCenter = isTitleInCenter)
        }
    }

    fun showCardFilters() {
        state.update {
            it.copy(showFilterCardsOption = true)
        }
        sendEvent(MonitoringEvent.MonitoringCardsFilterClick)
        sendEvent(MonitoringEvent.MonitoringCardsShow)
    }

    fun emitNavigateEvent() {
        scope.launch {
            eventFlow.emit(ScreenEvent.Navigate)
        }
    }

    /**
     * transactionId becomes paymentId, which updateSelectedPayment later sends with the new id.
     */
    fun showPaymentDetails(payment: PaymentHistoryItem.PaymentItem) {
        state.update {
            it.copy(
                showPaymentDetailsDialog = true,
                selectedPayment = SelectedPayment(
                    paymentId = payment.transactionId,
                    utrnno = payment.detailsId
                )
            )
        }
        sendEvent(
            MonitoringEvent.MonitoringPaymentClick(
                success = payment.success,
                details = payment.detailsId != null,
                tiles = payment.tiles,
                page = payment.page
            )
        )
    }

    /**
     * Opening the filter sends the click event and then the show event.
     */
    fun showPeriodFilters() {
        state.update {
            it.copy(showFilterPeriodOption = true)
        }
        sendEvent(MonitoringEvent.MonitoringPeriodFilterClick)
        sendEvent(MonitoringEvent.MonitoringPeriodShow)
    }

    fun showOperationFilters() {
        state.update {
            it.copy(showFilterOperationTypeOption = true)
        }
        sendEvent(MonitoringEvent.MonitoringOperationFilterClick)
        sendEvent(MonitoringEvent.MonitoringOperationShow)
    }


    /**
     * Only stores the chosen period. It does not reload the list.
     */
    fun setPeriodDate(periodDate: PeriodDate?) {
        state.update {
            it.copy(periodDate = periodDate)
        }
    }

    /**
     * Paired with showPeriodFilters and used to hide the filter again. These setters send no
     * analytics.
     */
    fun setShowPeriodOption(showFilterPeriodOption: Boolean) {
        state.update {
            it.copy(showFilterPeriodOption = showFilterPeriodOption)
        }
    }

    fun setShowOperationOption(showFilterOperationTypeOption: Boolean) {
        state.update {
            it.copy(showFilterOperationTypeOption = showFilterOperationTypeOption)
        }
    }

    /**
     * Counterpart of showCardFilters. Setting this to false closes the card options without
     * clearing the chosen card.
     */
    fun setShowCardsOption(showFilterCardsOption: Boolean) {
        state.update {
            it.copy(showFilterCardsOption = showFilterCardsOption)
        }
    }
}
