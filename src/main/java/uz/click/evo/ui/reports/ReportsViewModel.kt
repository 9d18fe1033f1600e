/*
 * Holds the state of the reports screen as LiveData: which tab is shown (payments or categories),
 * which report kind is active, the current filter with a derived summary of it, and one-shot
 * events for opening and closing the filter sheet, opening a section and refreshing. The report
 * kind comes from report_type, which setReportMode sets, and toggleTab derives it again whenever
 * it leaves the categories tab. Filter changes either replace the whole FilterItem, which notifies
 * its observers, or null one field in place and then recompute filterStateLiveData. loadData
 * resets the tab before toggling it, so the screen starts on categories.
 */
package uz.click.evo.ui.reports

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.reports.model.ReportMode as TabState
import uz.click.evo.data.repository.CardsRepository
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.FilterItem
import uz.myid.android.sdk.ServiceNameAndId
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.myid.android.sdk.ReportsSection

class ReportsViewModel(
    private val cardsRepository: CardsRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * 0 selects the Click report and any other value selects monitoring; toggleTab reads it when
     * it leaves the categories tab.
     */
    private var report_type = 0
    var selectedId: Int? = null
    /** The category whose list is open over the summary (its grouped id); null when none is. */
    val selectedCategory = MutableLiveData<Long?>()
    var tabState = MutableLiveData<TabState>()
        private set
    var categoriesEvent = SingleLiveEvent<Unit>()
        private set
    val filterLiveData = MutableLiveData<FilterItem?>()
    val filterEvent = SingleLiveEvent<Unit>()
    val filterStateLiveData = MutableLiveData<FilterState>()
    val reportTypeLiveData = MutableLiveData<ReportType>()
    private val reportLoadingLiveData = MutableLiveData<Unit?>()
    val refreshEvent = SingleLiveEvent<Unit>()
    val dataLoadingLiveData = MutableLiveData<Boolean>()
    val dialogLiveData = MutableLiveData<Unit?>()
    val monitoringEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /** Cleared by the category page each time it is created. */
    val resetFlag = MutableLiveData<Boolean>()
    val titleLiveData = MutableLiveData<String?>()
    private val closeFilterEvent = SingleLiveEvent<Unit>()
    private val openSectionEvent = SingleLiveEvent<ReportsSection>()
    private val selectedReportLiveData = MutableLiveData<PaymentItem?>()
    private val selectedPaymentLiveData = MutableLiveData<ClickPaymentItem?>()

    /**
     * Starts the screen (opened only for its categories tab) with an empty filter on that tab, and
     * opens the categories page; its observers then load the reports.
     */
    fun loadData() {
        // Order matters: resetFilter forces PAYMENTS, so the toggle below always lands on
        // CATEGORIES with REPORT_CATEGORY, whatever tab was open before.
        resetFilter()
        toggleTab()
        openSectionEvent.value = ReportsSection.CATEGORIES
    }

    fun getTitle(): LiveData<String?> = titleLiveData

    fun onFilterClick() {
        filterEvent.call()
    }

    fun getFilterUpdates(): LiveData<FilterItem?> = filterLiveData

    fun reloadReports() {
        // Recomputes the filter summary first, so filterStateLiveData is current when refreshEvent
        // fires.
        updateFilterState()
        refresh()
    }

    fun getOpenFilterEvent(): LiveData<Unit> = filterEvent

    fun getCloseFilterEvent(): LiveData<Unit> = closeFilterEvent

    /** The filter the side sheet applies (its Apply writes it here, which reloads the reports). */
    fun appliedFilter(): MutableLiveData<FilterItem?> = filterLiveData

    /** Fired by the side sheet to close its drawer. */
    fun closeRequest(): SingleLiveEvent<Unit> = closeFilterEvent

    /** Whether the side sheet offers its service search: only for the Click report, not monitoring. */
    fun clearVisibility(): LiveData<Boolean> = monitoringEnabled

    fun getSelectedReport(): MutableLiveData<PaymentItem?> = selectedReportLiveData

    fun getSelectedPayment(): MutableLiveData<ClickPaymentItem?> = selectedPaymentLiveData

    fun getOpenSectionEvent(): LiveData<ReportsSection> = openSectionEvent

    /**
     * It does not touch tabState, so a call made on the categories tab puts REPORT_CLICK or
     * REPORT_MONITORING into reportTypeLiveData instead of REPORT_CATEGORY until the next toggle.
     */
    fun setReportMode(mode: Int) {
        report_type = mode
        if (mode == 0) {
            monitoringEnabled.value = true
            reportTypeLiveData.value = ReportType.REPORT_CLICK

        } else {
            monitoringEnabled.value = false
            reportTypeLiveData.value = ReportType.REPORT_MONITORING
        }

    }

    /**
     * Starts true, which matches the default report_type of 0; setReportMode keeps the two in step
     * afterwards.
     */
    init {
        monitoringEnabled.value = true
    }

    /**
     * Replaces the filter with a fresh FilterItem and shows payments, but does not recompute
     * filterStateLiveData.
     */
    fun resetFilter() {
        filterLiveData.value = FilterItem()
        tabState.value = TabState.PAYMENTS
    }

    /**
     * Awaits the local card lookup inside the coroutine, then builds a new FilterItem that swaps
     * in the card but keeps the current dates and service. If the lookup throws, the filter is
     * left unchanged.
     */
    fun loadCardFilter(cardId: Long) {
        viewModelScope.launch {
            val card = cardsRepository.getCardsLocalById(cardId).await().toFilterCard()
            // The LiveData values are set here on the main thread, as setValue requires.
            withContext(Dispatchers.Main) {
                filterLiveData.value = FilterItem(
                    card = card,
                    fromDate = filterLiveData.value?.fromDate,
                    toDate = filterLiveData.value?.toDate,
                    serviceNameAndId = filterLiveData.value?.serviceNameAndId
                )
                tabState.value = TabState.PAYMENTS
            }
        }
    }

    fun refresh() {
        refreshEvent.call()
    }

    /**
     * Leaving CATEGORIES goes to PAYMENTS with the kind report_type picks (0 gives REPORT_CLICK,
     * anything else REPORT_MONITORING). Any other state, including no value yet, goes to
     * CATEGORIES with REPORT_CATEGORY.
     */
    fun toggleTab() {
        if (tabState.value == TabState.CATEGORIES) {
            tabState.value = TabState.PAYMENTS
            if (report_type == 0) {
                reportTypeLiveData.value = ReportType.REPORT_CLICK
            } else {
                reportTypeLiveData.value = ReportType.REPORT_MONITORING
            }
        } else {
            tabState.value = TabState.CATEGORIES
            reportTypeLiveData.value = ReportType.REPORT_CATEGORY
        }
    }

    /**
     * The clear methods null fields on the current FilterItem in place, so filterLiveData does not
     * emit again and only filterStateLiveData is recomputed. A null filter is left alone.
     */
    fun clearServiceFilter() {
        if (filterLiveData.value != null) {
            filterLiveData.value?.serviceNameAndId = null
            updateFilterState()
        }
    }

    fun applyServiceFilter(serviceNameAndId: ServiceNameAndId) {
        // A card carried by the chosen service wins over the card already in the filter; the dates
        // carry over unchanged.
        val card = serviceNameAndId.filterCard ?: filterLiveData.value?.card
        filterLiveData.value = FilterItem(
            card = card,
            fromDate = filterLiveData.value?.fromDate,
            toDate = filterLiveData.value?.toDate,
            serviceNameAndId = serviceNameAndId
        )
        tabState.value = TabState.PAYMENTS
    }

    fun clearCardSelection() {
        if (filterLiveData.value != null) {
            filterLiveData.value?.card = null
            updateFilterState()
        }
    }

    fun clearPeriod() {
        if (filterLiveData.value != null) {
            filterLiveData.value?.fromDate = null
            filterLiveData.value?.toDate = null
            updateFilterState()
        }
    }

    /**
     * Derives the summary from the card and the two dates only; the service is ignored. Examples:
     * no card with both dates gives INTERVAL_PICKED, a card with no dates gives CARD_PICKED, and a
     * card with both dates gives INTERVAL_AND_CARD_PICKED. A null filter changes nothing.
     */
    fun updateFilterState() {
        val filter = filterLiveData.value
        if (filter != null) {

            if (filter.card == null && filter.fromDate == null && filter.toDate == null) {
                filterStateLiveData.value = FilterState.FILTER_EMPTY
            } else if (filter.card == null && filter.fromDate != null && filter.toDate != null) {
                filterStateLiveData.value = FilterState.INTERVAL_PICKED
            } else if (filter.card != null && filter.fromDate == null && filter.toDate == null) {
                filterStateLiveData.value = FilterState.CARD_PICKED
            } else if (filter.fromDate != null && filter.toDate != null) {
                filterStateLiveData.value = FilterState.INTERVAL_AND_CARD_PICKED
            } else {
                // Exactly one date set, for example fromDate present and toDate null, lands here
                // whatever the card, and the throw goes to the caller.
                throw Throwable("Date should be interval. fromDate or toDate is null")
            }
        }
    }

    /**
     * The stored card in the form the filter (and the card picker) holds it, with the fields the
     * report screens read.
     */
    private fun uz.click.evo.data.local.dto.card.CardDto.toFilterCard() = CardDto(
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
        balance = balance,
    )

    /**
     * Summary of which filter parts are set, as computed by updateFilterState.
     */
    enum class FilterState {
        FILTER_EMPTY,
        INTERVAL_PICKED,
        CARD_PICKED,
        INTERVAL_AND_CARD_PICKED;
    }

    /**
     * REPORT_CLICK and REPORT_MONITORING follow report_type; REPORT_CATEGORY is set while the
     * categories tab is shown.
     */
    enum class ReportType {
        REPORT_CLICK,
        REPORT_MONITORING,
        REPORT_CATEGORY
    }

    companion object
}
