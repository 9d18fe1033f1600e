/*
 * Loads per-category totals for a date range and account, sorts them by percent, and builds a pie
 * chart of at most five slices. It publishes both the items and the slices through LiveData.
 * Callers set rangeStart, rangeEnd and accountId before calling fetchSummary, and each call
 * cancels the load still running. Once items are loaded, sortItemsDescending and moveItemToTop
 * reorder the published list without a new request.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.ui.reports.model.CategoryListItem

import java.util.Calendar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SummaryViewModel(
    private val reportRepository: ReportRepository,
    private val loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

    /**
     * Keeps the running load so that the next fetchSummary can cancel it before starting another.
     */
    private var loadJob: Job? = null

    var itemsLiveData = StateLiveData<List<CategoryListItem>>()
        private set

    var summaryLiveData = StateLiveData<List<PieSliceData>>()
        private set

    val loadingLiveData = StateLiveData<Boolean>()

    val errorEvent = SingleLiveEvent<Boolean>()

    /**
     * Passed as dateStart and compared with the current time in milliseconds by refreshIfStale; it
     * starts at 0, as does rangeEnd.
     */
    var rangeStart = 0L

    var rangeEnd = 0L

    var categoryFilter: Long? = null

    var accountId: Long? = null

    var isRefreshing: Boolean = false

    fun fetchSummary() {

        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            try {
                val items = reportRepository.getCategoriesList(
                    dateStart = rangeStart,
                    dateEnd = rangeEnd,
                    accountId = accountId
                ).await()

                val newPieState: MutableList<PieSliceData> = mutableListOf()

                val newItems = items.map {

                    CategoryListItem(
                        amount = it.amount.toDouble(),
                        categoryId = it.categoryId,
                        percent = it.percent.toDouble(),
                        serviceName = it.serviceName,
                        totalAmount = it.totalAmount.toDouble(),
                        groupedById = it.categoryId,
                        image = it.image
                    )

                }.sortedWith(SummaryDescComparator())

                // Example with 7 items: indices 0 to 3 become their own slices and 4 to 6 are
                // summed into one slice with id Long.MAX_VALUE. With exactly 5 items, all five
                // stay separate.
                val countLimit = 4

                if (newItems.size <= countLimit) {
                    newItems.forEachIndexed { newIndex, item ->
                        newPieState.add(
                            PieSliceData(
                                categoryId = newItems[newIndex].categoryId,
                                value = newItems[newIndex].amount.toBigDecimal(),
                                label = newItems[newIndex].serviceName,
                                percent = newItems[newIndex].percent.toBigDecimal()
                            )
                        )
                    }
                } else {
                    // Items past the first four are merged into one slice, unless exactly one would be left over
                    var otherState: PieSliceData? = null
                    newItems.forEachIndexed { i, item ->
                        when {
                            // True for the first four items, and for every item when the list has
                            // exactly five.
                            i < countLimit || newItems.size == countLimit + 1 -> {
                                newPieState.add(
                                    PieSliceData(
                                        categoryId = newItems[i].categoryId,
                                        value = newItems[i].amount.toBigDecimal(),
                                        label = newItems[i].serviceName,
                                        percent = newItems[i].percent.toBigDecimal()
                                    )
                                )
                            }
                            // The first item past the limit starts the merged slice, with an empty
                            // label and Long.MAX_VALUE as its id.
                            otherState == null -> {
                                otherState = PieSliceData(
                                    categoryId = Long.MAX_VALUE,
                                    value = newItems[i].amount.toBigDecimal(),
                                    label = "",
                                    percent = newItems[i].percent.toBigDecimal()
                                )
                            }
                            else -> {
                                otherState!!.value = otherState!!.value.add(newItems[i].amount.toBigDecimal())
                                otherState!!.percent = otherState!!.percent.add(newItems[i].percent.toBigDecimal())
                            }
                        }

                        // Relabels each merged item with the merged slice's id; groupedById still
                        // holds its original category.
                        if (i >= countLimit && newItems.size != countLimit + 1) {
                            newItems[i].categoryId = Long.MAX_VALUE
                        }

                    }

                    if (otherState != null) {
                        newPieState.add(otherState!!)
                    }

                }

                // An empty current list always triggers a post; otherwise both LiveData are posted
                // only when HashCompare.hashMismatch reports a difference.
                if (HashCompare.hashMismatch(newPieState, summaryLiveData.value) || summaryLiveData.value?.isEmpty() == true) {

                    summaryLiveData.postValue(newPieState)

                    itemsLiveData.postValue(newItems)
                }
            } catch (exception: CancellationException) {
                // Rethrown so that cancellation by a newer fetchSummary is not reported as an
                // error.
                throw exception
            } catch (exception: Exception) {
                // Set for every other failure; only errors that are not ApiException4 go on to
                // errorProcess.
                errorEvent.value = true

                if (exception !is ApiException4) {
                    errorProcess(exception)
                }
            }
            // Reached after success or a handled error, but not after cancellation, which rethrows
            // before this line.
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Re-sorts the loaded items by percent, highest first; if nothing is loaded yet,
     * FailureHandler.fail() is called.
     */
    fun sortItemsDescending() {
        itemsLiveData.value?.let {
            itemsLiveData.postValue(it.sortedWith(ItemDescComparator()))

        } ?: FailureHandler.fail()
    }

    /**
     * The stable sort puts items whose groupedById equals the slice's categoryId first and keeps
     * the others in their current order.
     */
    fun moveItemToTop(firstItem: PieSliceData) {
        itemsLiveData.value?.let {

            itemsLiveData.postValue(it.sortedWith(ItemFirstComparator(firstItem)))
        } ?: FailureHandler.fail()
    }

    /**
     * Refetches only while the current time lies within rangeStart..rangeEnd, both ends inclusive.
     */
    fun refreshIfStale() {
        if (Calendar.getInstance().timeInMillis in rangeStart..rangeEnd) {
            fetchSummary()
        }
    }

    private class SummaryDescComparator : Comparator<CategoryListItem> {

        override fun compare(first: CategoryListItem, second: CategoryListItem): Int {
            return compareValues(second.percent, first.percent)
        }
    }

    private class ItemDescComparator : Comparator<CategoryListItem> {

        override fun compare(first: CategoryListItem, second: CategoryListItem): Int {
            return compareValues(second.percent, first.percent)
        }
    }

    private class ItemFirstComparator(private val firstItem: PieSliceData) : Comparator<CategoryListItem> {

        /**
         * Example: a non-matching first and a matching second give compareValues(true, false) = 1,
         * which moves the match ahead.
         */
        override fun compare(first: CategoryListItem, second: CategoryListItem): Int {
            return compareValues(
                second.groupedById == firstItem.categoryId,
                first.groupedById == firstItem.categoryId
            )
        }
    }

    companion object
}
