/*
 * Loads a paged list of repeatable payments from the last 90 days and publishes it as a mixed
 * list, where a trailing LoadMoreItem or RetryItem marks the paging state. loadHistory sets the
 * time window and restarts at page 1. loadNextPage reuses that window and the page counter, so it
 * relies on loadHistory having run first. Both calls go through fetchHistory to the report
 * repository. loadPaymentDetails separately fetches repeat details for one item from the payment
 * repository.
 */
package uz.click.evo.ui.pay.history

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import errors.ApiException
import errors.QuietException
import uz.click.evo.utils.livedata.SingleLiveEvent
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.LoadMoreItem
import listitems.RetryItem
import uz.click.evo.core.base.LoggingManager
import utils.ListUtils
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.ReportRepository

class PaymentHistoryViewModel(
    private val paymentRepository: PaymentRepository,
    private val historyRepository: ReportRepository,
    private val loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {
    val loadingLiveData = MutableLiveData<Boolean>()
    val historyLiveData = MutableLiveData<ArrayList<Any>>()
    val errorEvent = SingleLiveEvent<Unit>()
    val paymentDetailsLiveData = MutableLiveData<RepeatPaymentDetails>()
    /**
     * Page counter shared by both loaders: loadHistory resets it to 1, and loadNextPage raises it
     * before fetching and lowers it again on failure.
     */
    private var page = 1
    private var items: List<Any> = arrayListOf()
    /**
     * Set only by loadHistory; loadNextPage reads both bounds so every page comes from the same
     * window.
     */
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    var filterId: Long? = null

    /**
     * Turns a trailing RetryItem into a LoadMoreItem so the list keeps a single footer, e.g. [a,
     * b, Retry] becomes [a, b, LoadMore]; the list is edited in place and then reassigned so
     * observers are notified.
     */
    fun showLoadMoreIndicator() {
        historyLiveData.value?.let { list ->
            if (list.isNotEmpty() && list[list.lastIndex] is RetryItem) {
                list.removeAt(list.lastIndex)
            }
            if (list.isNotEmpty() && list[list.lastIndex] !is LoadMoreItem) {
                list.add(LoadMoreItem())
            }
            historyLiveData.value = list
        }
    }

    fun loadHistory() {
        val calendar = Calendar.getInstance()
        endTime = calendar.timeInMillis
        // The window is the 90 days up to now; Calendar carries the subtraction across year
        // boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, -90)
        startTime = calendar.timeInMillis
        scope().launch {
            try {
                page = 1
                loadingLiveData.value = true
                val response = fetchHistory(startTime, endTime, page, minDate = null, maxDate = null, filterId)
                val resultItems = arrayListOf<Any>()
                // Only items whose repeatable flag is exactly true are kept, so false and null are
                // both dropped.
                resultItems.addAll(response.filter { it.repeatable == true })

                // A full page means more items may follow
                if (response.size == 20) {
                    resultItems.add(LoadMoreItem())
                }
                if (ListUtils.hasChanged(resultItems, historyLiveData.value) || historyLiveData.value?.isEmpty() == true)
                    historyLiveData.value = resultItems
            } catch (e: Exception) {
                when (e) {
                    is ApiException -> {
                        val errorCode = e.error.code
                        // These three codes only emit errorEvent; any other API error goes to
                        // handleError with no errorEvent.
                        if (errorCode != -33021 && errorCode != -9992 && errorCode != -9991) {
                            handleError(e)
                        } else {
                            errorEvent.call()
                        }
                    }
                    is QuietException -> {
                        errorEvent.call()
                    }
                    else -> {
                        errorEvent.call()
                        handleError(e)
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs whether the job succeeds or fails, so the loading flag is always cleared.
            loadingLiveData.value = false
        }
    }

    fun loadNextPage() {
        scope().launch {
            try {
                page += 1
                val response = fetchHistory(
                    startTime = startTime,
                    endTime = endTime,
                    page = page,
                    minDate = null,
                    maxDate = null,
                    filterId = filterId,
                )
                withContext(Dispatchers.Main) {
                    val nextPageItems: ArrayList<Any>? = historyLiveData.value
                    // Drops the last entry, expected to be the LoadMoreItem footer that triggered
                    // this page, before the new items are appended.
                    nextPageItems?.removeAt(nextPageItems.lastIndex)
                    nextPageItems?.addAll(response.filter { it.repeatable == true })
                    if (response.size == 20) {
                        nextPageItems?.add(LoadMoreItem())
                    }
                    historyLiveData.value = nextPageItems
                }
            } catch (e: Exception) {
                // Rolls the counter back so a retry asks for the same page: if page 3 fails, page
                // returns to 2 and the next call requests 3 again.
                page -= 1
                historyLiveData.value?.let { list ->
                    if (list.isEmpty()) return@let
                    // Replaces the LoadMoreItem footer with a single RetryItem.
                    if (historyLiveData.value?.last() is LoadMoreItem) {
                        historyLiveData.value?.removeAt(historyLiveData.value!!.lastIndex)
                    }
                    if (historyLiveData.value?.isNotEmpty() == true && historyLiveData.value?.last() !is RetryItem) {
                        historyLiveData.value?.add(RetryItem())
                    }
                    // Reassigns the same mutated list so observers receive the change.
                    historyLiveData.value = historyLiveData.value
                }
            }
        }
    }

    fun loadPaymentDetails(item: ClickPaymentItem) {
        scope().launch {
            // Items without a paymentId are ignored and no details are published.
            val paymentId = item.paymentId ?: return@launch
            val result = paymentRepository.getRepeatPaymentDetails(paymentId)
            paymentDetailsLiveData.value = result
        }
    }

    @Suppress("LongParameterList")
    private suspend fun fetchHistory(
        startTime: Long,
        endTime: Long,
        page: Int,
        minDate: Long?,
        maxDate: Long?,
        filterId: Long?,
    ): List<ClickPaymentItem> {
        // Both callers pass null for minDate and maxDate, so only the time window, page and
        // filterId vary.
        return historyRepository.getPaymentHistory(
            page,
            startTime = startTime,
            endTime = endTime,
            minDate = minDate,
            maxDate = maxDate,
            filterId = filterId,
        )
    }

    companion object
}
