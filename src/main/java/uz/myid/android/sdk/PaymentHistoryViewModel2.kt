/*
 * Pages through payment history for a 90-day window ending now, keeping only repeatable items. The
 * published list ends with a footer marker: LoadingItem while more pages may exist, ErrorItem
 * after a failed next-page load. loadFirstPage sets the window and resets to page 1, and
 * loadNextPage reuses that window and serviceId, so loadFirstPage must run first. updateFooter
 * turns an error footer back into a loading one. loadPaymentDetails fetches repeat details for a
 * single item.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.utils.livedata.SingleLiveEvent

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentHistoryViewModel2 internal constructor(
    private val paymentRepository: PaymentRepository,
    private val historyRepository: PaymentsApi,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    companion object

    /**
     * loadNextPage and updateFooter change this list in place and then reassign it to notify
     * observers.
     */
    private val pagedPayments = StateLiveData<MutableList<Any>>()
    private val loadingState = StateLiveData<Boolean>()
    private val selectedPayment = StateLiveData<RepeatPaymentDetails>()
    private val errorState = SingleLiveEvent<Boolean>()
    private val paymentsList = mutableListOf<Any>()
    private var fromDate: Long = 0L
    private var toDate: Long = 0L
    /**
     * Starts at 1. loadNextPage increments it before fetching and decrements it on failure, so a
     * retry requests the same page.
     */
    private var page = 1
    private var serviceId: Long? = null

    override val repository: SystemInteractor get() = systemInteractor

    fun getPaymentsList() = pagedPayments

    fun getLoadingState() = loadingState

    fun getSelectedPayment() = selectedPayment

    fun getErrorState() = errorState

    fun loadFirstPage() {
        // toDate is now and fromDate is 90 days earlier, both in milliseconds. The window stays
        // fixed until loadFirstPage is called again.
        val calendar = Calendar.getInstance()
        toDate = calendar.timeInMillis
        calendar.add(Calendar.DAY_OF_YEAR, -90)
        fromDate = calendar.timeInMillis
        scope.launch {
            try {
                page = 1
                loadingState.value = true
                val payments =
                    fetchPage(fromDate, toDate, page, null, null, serviceId)
                val pagedList = mutableListOf<Any>()
                pagedList.addAll(payments.filter { it.repeatable == true })
                // The full-page check counts raw items before filtering. For example, 20 fetched
                // items with 5 repeatable still append the LoadingItem footer.
                if (payments.size == 20) pagedList.add(LoadingItem)

                val localPaymentsList = pagedPayments.value

                // Publishes when the new list differs from the current one, or when the current
                // list is empty.
                if (differsFrom(pagedList, pagedPayments.value) || localPaymentsList?.isEmpty() == true) {
                    pagedPayments.value = pagedList
                }
            } catch (e: Exception) {
                // API error codes other than the three listed go to errorProcess and leave
                // errorState unset.
                if (e is ApiResponseException) {
                    // These codes only switch to the error state
                    when (e.error.code) {
                        -33021,
                        -9992,
                        -9991 -> errorState.value = true
                        else -> errorProcess(e)
                    }
                } else {
                    // Every failure other than ApiResponseException sets the error state. ApiException4
                    // is not passed to handleError.
                    errorState.value = true
                    if (e !is ApiException4)
                        errorProcess(e)
                }
            }
        }.invokeOnCompletion {
            loadingState.value = false
        }
    }

    fun setServiceId(serviceId: Long?) {
        this.serviceId = serviceId
    }

    fun getServiceId() = serviceId

    fun loadNextPage() {
        scope.launch {
            try {
                page++
                val payments =
                    fetchPage(fromDate, toDate, page, null, null, serviceId)

                withContext(Dispatchers.Main) {
                    val pagedList = pagedPayments.value
                    // Drops the last entry, which should be the LoadingItem footer from the
                    // previous load. If the list is empty, removeAt(-1) throws and the catch block
                    // restores page.
                    pagedList?.removeAt(pagedList!!.size - 1)
                    pagedList?.addAll(payments.filter { it.repeatable == true })

                    // If there are more items to load, add a LoadingItem
                    if (payments.size == 20) pagedList?.add(LoadingItem)

                    pagedPayments.value = pagedList
                }
            } catch (e: Exception) {
                // If the list is missing or empty, nothing is republished and only the page number
                // is restored.
                page--
                // If the last item is a LoadingItem, replace it with an ErrorItem
                val pagedList = pagedPayments.value
                if (pagedList?.isNotEmpty() == true) {
                    pagedList?.let {
                        if (it.isNotEmpty() && it[it.size - 1] is LoadingItem) {
                            it.removeAt(it.size - 1)
                        }
                        if (it.isNotEmpty() && it[it.size - 1] !is ErrorItem) {
                            it.add(ErrorItem)
                        }
                    }
                    pagedPayments.value = pagedList
                }
            }
        }
    }

    suspend fun fetchPage(
        from: Long,
        to: Long,
        page: Int,
        accountId: Long?,
        categoryId: Long?,
        serviceId: Long?
    ): List<ClickPaymentItem> {
        // Dates are converted from milliseconds to seconds by integer division. For example, 90500
        // ms becomes 90.
        return historyRepository.getHistoryClick(PaymentsListRequest(accountId = accountId, dateEnd = to / 1000, dateStart = from / 1000, categoryId = categoryId, serviceId = serviceId, pageNumber = page))
    }

    fun loadPaymentDetails(item: ClickPaymentItem) {
        scope.launch {
            // Items without a paymentId are skipped, and no details are requested for them.
            val paymentId = item.paymentId ?: return@launch
            selectedPayment.value = paymentRepository.repeatPaymentDetails(paymentId)
        }
    }

    fun getFromDate() = fromDate

    fun getToDate() = toDate

    /**
     * Reverses the failure footer by swapping a trailing ErrorItem back for a LoadingItem.
     */
    fun updateFooter() {
        // Only a trailing ErrorItem is removed. A LoadingItem is added unless one is already last.
        // An empty list gets no footer but is still republished.
        val pagedList = pagedPayments.value
        pagedList?.let {
            if (it.isNotEmpty()) {
                if (it[it.size - 1] is ErrorItem)
                    it.removeAt(it.size - 1)
            }
            if (it.isNotEmpty()) {
                if (it[it.size - 1] !is LoadingItem)
                    it.add(LoadingItem)
            }
            pagedPayments.value = it
        }
    }
}
