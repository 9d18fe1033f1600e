/*
 * Loads per-category report totals for the period startTime..endTime and the optional
 * selectedServiceId, and publishes them as two lists. allCategories holds every category sorted by
 * amount, and displayedCategories holds at most five summaries with the tail folded into one
 * merged entry. loadCategories is the only method that fills both lists. sortCategoriesDescending
 * and prioritizeCategory reorder allCategories afterwards, and they throw until a load has
 * succeeded.
 */
package uz.click.evo.ui.reports.categories

import androidx.lifecycle.MutableLiveData
import ar.ReportCategoryModel
import ej.SilentException
import uz.click.evo.core.base.BaseViewModel
import uz.myid.android.sdk.CollectionUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.ReportRepository
import yu.ReportCategorySummary
import java.util.Calendar

class ReportCategoriesViewModel(
    private val reportRepository: ReportRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    var allCategories = MutableLiveData<List<ReportCategoryModel>>()
        private set
    var displayedCategories = MutableLiveData<List<ReportCategorySummary>>()
        private set
    val loadingState = MutableLiveData<Boolean>()
    val errorEvent = SingleLiveEvent<Unit>()

    private var loadJob: Job? = null
    var filterActive = false
    var startTime = 0L
    var endTime = 0L
    var selectedServiceId: Long? = null

    fun loadCategories() {
        // Cancelling the running load first means only the latest request gets to publish results.
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                val categoriesList =
                    reportRepository.getCategories(startTime, endTime, selectedServiceId)
                        .map {
                            ReportCategoryModel(
                                percent = it.percent,
                                categoryName = it.serviceName,
                                amount = it.amount,
                                categoryId = it.categoryId,
                                totalAmount = it.totalAmount,
                                serviceId = it.categoryId,
                                image = it.image
                            )
                        }.sortedByDescending {
                            // Sorting largest amount first decides which categories stay separate
                            // in the loop below.
                            it.amount
                        }

                val summed = ArrayList<ReportCategorySummary>()
                // After the first four (unless there are exactly five), categories are merged into one entry
                var others: ReportCategorySummary? = null
                for (i in categoriesList.indices) {
                    val category = categoriesList[i]
                    // With 7 categories, indices 0–3 stay separate and indices 4–6 merge into one
                    // entry, giving 5. With exactly 5, all five stay separate. Either way the
                    // displayed list never exceeds five entries.
                    if (i >= 4 && categoriesList.size != 5) {
                        if (others == null) {
                            // The first merged category seeds the entry, and categoryId
                            // Long.MAX_VALUE marks it as the merged one.
                            others = ReportCategorySummary(
                                categoryId = Long.MAX_VALUE,
                                amount = category.amount,
                                name = "",
                                totalAmount = category.totalAmount
                            )
                        } else {
                            others.totalAmount += category.totalAmount
                            others.amount += category.amount
                        }
                        // The tag matches the merged entry's categoryId, so prioritizeCategory
                        // lifts every merged category when that entry is chosen.
                        category.serviceId = Long.MAX_VALUE
                    } else {
                        summed.add(
                            ReportCategorySummary(
                                categoryId = category.categoryId,
                                amount = category.amount,
                                name = category.categoryName,
                                totalAmount = category.totalAmount
                            )
                        )
                    }
                }
                if (others != null) {
                    summed.add(others)
                }

                // Both lists are set only on a change or when the shown list is empty, and they
                // are always set together.
                if (CollectionUtils.isDifferent(summed, displayedCategories.value) ||
                    displayedCategories.value?.isEmpty() == true
                ) {
                    displayedCategories.value = summed
                    allCategories.value = categoriesList
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer load is not reported as an error. It
                // also skips the loadingState reset below.
                throw e
            } catch (e: Exception) {
                if (e is SilentException) {
                    errorEvent.call()
                } else {
                    errorEvent.call()
                    this@ReportCategoriesViewModel.handleException(e)
                }
            }
            loadingState.value = false
        }
    }

    fun sortCategoriesDescending() {
        // Restores amount order after prioritizeCategory, and throws if no load has filled
        // allCategories yet.
        allCategories.value = allCategories.value?.sortedByDescending { it.amount } ?: throw IllegalStateException()
    }

    fun prioritizeCategory(item: ReportCategorySummary) {
        // A Boolean key sorts true first, and the sort is stable, so matching categories move to
        // the top while each group keeps its amount order.
        val sorted = allCategories.value?.sortedByDescending { it.serviceId == item.categoryId } ?: throw IllegalStateException()
        allCategories.value = sorted
    }

    fun reloadIfStale() {
        val currentTime = Calendar.getInstance().timeInMillis
        val checkStartTime = startTime
        val checkEndTime = endTime
        // Reloads only when the current time lies inside the inclusive range, that is, while the
        // period is still running. A period wholly past or future is left as loaded.
        if (currentTime in checkStartTime..checkEndTime)
            loadCategories()
    }

    companion object

}
