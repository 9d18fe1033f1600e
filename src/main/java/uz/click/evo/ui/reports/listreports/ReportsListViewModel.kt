/*
 * Loads two independent lists of reports, called first and second, for a date range and optional
 * payer, receiver and service filters, and publishes them through LiveData as mixed item lists. A
 * list may start with a ReportsBannerItem and end with a LoadingFooterItem or ErrorFooterItem. The
 * load methods build a list from the interactor's opening page, the refresh methods append the
 * next page to the shown list, and the reload-if-stale methods fetch again while the current time
 * is inside the range. The filter fields are read at each fetch, so they must be set before any
 * load is called. Jobs are kept so a stale reload can cancel the in-flight load and refresh of the
 * same list.
 */
package uz.click.evo.ui.reports.listreports

import androidx.lifecycle.MutableLiveData
import ar.ReportsBannerItem
import ej.ApiException
import uz.tbm.antifraudmobilesdk.model.NetworkException
import uz.click.evo.core.base.BaseViewModel
import k3.isChanged
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.ui.reports.ReportsInteractor
import uz.click.evo.core.base.LoggingManager
import java.util.Calendar
import vq.ErrorFooterItem
import vq.LoadingFooterItem

class ReportsListViewModel(
    private val reportsInteractor: ReportsInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    /**
     * Epoch milliseconds: the reload methods compare them with Calendar.timeInMillis, and every
     * fetch receives them.
     */
    var startDate = 0L
    var endDate = 0L
    /**
     * Passed to every interactor fetch; payerId also decides through shouldShowBanner whether a
     * banner is put at index 0.
     */
    var payerId: Long? = null
    var receiverId: Long? = null
    var serviceId: Long? = null
    var query: String? = null
    var showFilter = false
    var showBanner = false
    /**
     * True when the last opening fetch returned at least one row; only the early return in
     * loadFirstPage reads it.
     */
    private var hasMoreFirst = false
    /**
     * Set to false when loadFirstPage's coroutine ends, after success or failure;
     * paginationLoading does the same for loadSecondPage.
     */
    val mainLoading = MutableLiveData<Boolean>()
    val paginationLoading = MutableLiveData<Boolean>()
    /**
     * Rows plus an optional banner first and an optional footer last; the methods mutate this same
     * ArrayList in place and then reassign it so observers are notified.
     */
    val firstPageItems = MutableLiveData<ArrayList<Any?>>()
    val secondPageItems = MutableLiveData<ArrayList<Any?>>()
    /**
     * One-shot events raised only when a failed load leaves nothing to show.
     */
    val firstPageError = SingleLiveEvent<Unit>()
    val secondPageError = SingleLiveEvent<Unit>()
    /**
     * Kept so reloadFirstPageIfStale and reloadSecondPageIfStale can cancel pending work on their
     * list.
     */
    private var firstPageJob: Job? = null
    private var secondPageRefreshJob: Job? = null
    private var firstPageRefreshJob: Job? = null
    private var hasMoreSecond = false
    private var secondPageJob: Job? = null

    /**
     * Used by loadSecondPage. An ApiException with one of the three listed codes, or a
     * NetworkException, raises secondPageError. Other ApiExceptions are only reported, and any
     * other exception is both raised and reported.
     */
    private fun onMainError(e: Exception) {
        e.let { t ->
            if (t is ApiException) {
                val errorCode = t.error.code
                if (errorCode == -33021 || errorCode == -9992 || errorCode == -9991) {
                    secondPageError.call()
                } else {
                    report(t)
                }
            } else if (t is NetworkException) {
                secondPageError.call()
            } else {
                secondPageError.call()
                report(t)
            }
        }
    }

    /**
     * Same sorting of errors as above, but the event fires only while firstPageItems has never
     * been set, so a published empty list gets no event.
     */
    private fun onFirstPageError(e: Exception) {
        e.let { t ->
            if (t is ApiException) {
                val errorCode = t.error.code
                if (errorCode == -33021 || errorCode == -9992 || errorCode == -9991) {
                    if (firstPageItems.value == null) {
                        firstPageError.call()
                    }
                } else {
                    report(t)
                }
            } else if (t is NetworkException) {
                if (firstPageItems.value == null) {
                    firstPageError.call()
                }
            } else {
                if (firstPageItems.value == null) {
                    firstPageError.call()
                }
                report(t)
            }
        }
    }

    /**
     * Mirrors onFirstPageError for the second list and its error event.
     */
    private fun onSecondPageError(e: Exception) {
        e.let { t ->
            if (t is ApiException) {
                val errorCode = t.error.code
                if (errorCode == -33021 || errorCode == -9992 || errorCode == -9991) {
                    if (secondPageItems.value == null) {
                        secondPageError.call()
                    }
                } else {
                    report(t)
                }
            } else if (t is NetworkException) {
                if (secondPageItems.value == null) {
                    secondPageError.call()
                }
            } else {
                if (secondPageItems.value == null) {
                    secondPageError.call()
                }
                report(t)
            }
        }
    }

    /**
     * Calls reportsInteractor.clear(), drops a leading banner if there is one, and republishes the
     * same list; does nothing before a list has been published.
     */
    fun removeFirstLoader() {
        firstPageItems.value?.let {
            reportsInteractor.clear()
            if (it.isNotEmpty()) {
                if (it[0] is ReportsBannerItem) {
                    it.removeAt(0)
                }
            }
            firstPageItems.value = it
        }
    }

    fun removeSecondLoader() {
        secondPageItems.value?.let {
            reportsInteractor.clear()
            if (it.isNotEmpty()) {
                if (it[0] is ReportsBannerItem) {
                    it.removeAt(0)
                }
            }
            secondPageItems.value = it
        }
    }

    /**
     * Swaps a trailing error footer for a loading footer, for example [r1, r2, Error] becomes [r1,
     * r2, Loading]. A list that was only [Error] ends up empty and gets no loader, and an existing
     * loader is never duplicated.
     */
    fun addFirstFooter() {
        firstPageItems.value?.let {
            if (it.isNotEmpty()) {
                if (it[it.size - 1] is ErrorFooterItem) {
                    it.removeAt(it.size - 1)
                }
            }
            if (it.isNotEmpty()) {
                if (it[it.size - 1] !is LoadingFooterItem) {
                    it.add(LoadingFooterItem())
                }
            }
            firstPageItems.value = it
        }
    }

    /**
     * Same footer swap as addFirstFooter, applied to the second list.
     */
    fun addSecondFooter() {
        secondPageItems.value?.let {
            if (it.isNotEmpty()) {
                if (it[it.size - 1] is ErrorFooterItem) {
                    it.removeAt(it.size - 1)
                }
            }
            if (it.isNotEmpty()) {
                if (it[it.size - 1] !is LoadingFooterItem) {
                    it.add(LoadingFooterItem())
                }
            }
            secondPageItems.value = it
        }
    }

    /**
     * Skips fetching when rows are already shown and the last opening fetch was non-empty;
     * otherwise it builds the list from scratch.
     */
    fun loadFirstPage() {
        if (firstPageItems.value != null && firstPageItems.value!!.isNotEmpty() && hasMoreFirst) {
            return
        }

        firstPageJob = scope.launch {
            try {
                val reports = reportsInteractor.fetchFirstPage(
                    startDate, endDate, payerId, receiverId, serviceId
                )

                hasMoreFirst = reports.isNotEmpty()

                val items = ArrayList<Any?>(reports)

                // Twenty rows count as a full page, so a loader footer is added. The check runs
                // before the banner is inserted, so the banner never counts: 20 rows plus a banner
                // give 22 items, namely the banner, 20 rows and the loader.
                if (items.size == 20) {
                    items.add(LoadingFooterItem())
                }

                if (reportsInteractor.shouldShowBanner(payerId)) {
                    items.add(0, ReportsBannerItem())
                }

                val resultItems = items

                // Publish only if the items changed or the current list is empty
                if (isChanged(resultItems, firstPageItems.value) || firstPageItems.value?.isEmpty() == true) {
                    firstPageItems.value = resultItems
                }
            } catch (e: Exception) {
                // Failures are ignored when caused by cancellation or when rows are already shown,
                // which keeps old data on screen without an error event.
                if (e !is CancellationException && firstPageItems.value.isNullOrEmpty()) {
                    e.let { t ->
                        if (t is ApiException) {
                            val errorCode = t.error.code
                            if (errorCode == -33021 || errorCode == -9992 || errorCode == -9991) {
                                firstPageError.call()
                            } else {
                                report(t)
                            }
                        } else if (t is NetworkException) {
                            firstPageError.call()
                        } else {
                            firstPageError.call()
                            report(t)
                        }
                    }
                }
            }

            // Runs after the try and catch, so the loading flag clears even when the job was
            // cancelled, because the cancellation was caught above.
            mainLoading.value = false
        }
    }

    /**
     * Same flow as loadFirstPage for the second list, with hasMoreSecond and paginationLoading.
     */
    fun loadSecondPage() {
        if (secondPageItems.value != null && secondPageItems.value!!.isNotEmpty() && hasMoreSecond) {
            return
        }

        secondPageJob = scope.launch {
            try {
                val reports = reportsInteractor.fetchSecondPage(
                    startDate, endDate, payerId, receiverId, serviceId
                )

                hasMoreSecond = reports.isNotEmpty()

                val items = ArrayList<Any?>(reports)

                if (items.size == 20) {
                    items.add(LoadingFooterItem())
                }

                if (reportsInteractor.shouldShowBanner(payerId)) {
                    items.add(0, ReportsBannerItem())
                }

                val resultItems = items

                if (isChanged(resultItems, secondPageItems.value) || secondPageItems.value?.isEmpty() == true) {
                    secondPageItems.value = resultItems
                }
            } catch (e: Exception) {
                if (e !is CancellationException && secondPageItems.value.isNullOrEmpty()) {
                    // Errors go through onMainError, which raises secondPageError.
                    onMainError(e)
                }
            }

            paginationLoading.value = false
        }
    }

    /**
     * Appends the next page to the shown list and publishes nothing when no list exists.
     */
    fun refreshFirstPage() {
        firstPageRefreshJob = scope.launch {
            try {
                val reports = reportsInteractor.fetchNextFirstPage(
                    startDate, endDate, payerId, receiverId, serviceId
                )

                // Mutation and the LiveData assignment happen on the main thread.
                withContext(Dispatchers.Main) {
                    val resultList = firstPageItems.value
                    resultList?.let {
                        // Drops the last element, expected to be the loader footer left by the
                        // previous load or refresh: [banner, 20 rows, Loader] plus 20 new rows
                        // gives [banner, 40 rows, Loader].
                        resultList.removeAt(resultList.size - 1)
                    }
                    resultList?.addAll(reports)
                    if (reports.size == 20) {
                        resultList?.let {
                            resultList.add(LoadingFooterItem())
                        }
                    }
                    firstPageItems.value = resultList
                }
            } catch (e: Exception) {
                // On any failure, including cancellation, the trailing loader is replaced by an
                // error footer unless one is already there; addFirstFooter turns it back into a
                // loader before a retry.
                if (firstPageItems.value.isNullOrEmpty().not()) {
                    firstPageItems.value?.let {
                        if (it[it.size - 1] is LoadingFooterItem) {
                            it.removeAt(it.size - 1)
                        }
                        if (it[it.size - 1] !is ErrorFooterItem) {
                            it.add(ErrorFooterItem())
                        }
                        firstPageItems.value = it
                    }
                }
            }
        }
    }

    /**
     * Same append flow as refreshFirstPage for the second list.
     */
    fun refreshSecondPage() {
        secondPageRefreshJob = scope.launch {
            try {
                val reports = reportsInteractor.fetchNextSecondPage(
                    startDate,
                    endDate,
                    payerId,
                    receiverId,
                    serviceId
                )

                withContext(Dispatchers.Main) {
                    val items = secondPageItems.value
                    items?.let {
                        items.removeAt(items.size - 1)
                    }
                    items?.addAll(reports)
                    if (reports.size == 20) {
                        items?.let {
                            items.add(LoadingFooterItem())
                        }
                    }
                    secondPageItems.value = items
                }
            } catch (e: Exception) {
                // Same error-footer handling as refreshFirstPage, applied to the second list.
                if (secondPageItems.value.isNullOrEmpty().not()) {
                    secondPageItems.value?.let {
                        if (it[it.size - 1] is LoadingFooterItem) {
                            it.removeAt(it.size - 1)
                        }
                        if (it[it.size - 1] !is ErrorFooterItem) {
                            it.add(ErrorFooterItem())
                        }
                        secondPageItems.value = it
                    }
                }
            }
        }
    }

    /**
     * Runs only when the current time lies in [startDate, endDate], inclusive. With startDate=1000
     * and endDate=5000, a time of 3000 reloads and 6000 does nothing.
     */
    fun reloadFirstPageIfStale() {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime <= endDate && currentTime >= startDate) {
            // Cancelling pending work keeps an older fetch from overwriting the fresh list. This
            // coroutine is not stored, so a later reload cannot cancel it.
            firstPageJob?.cancel()
            firstPageRefreshJob?.cancel()
            scope.launch {
                try {
                    // Rebuilds the list exactly as loadFirstPage does, but ignores hasMoreFirst
                    // and leaves mainLoading untouched.
                    val reports = reportsInteractor.fetchFirstPage(
                        startDate, endDate, payerId, receiverId, serviceId
                    )

                    hasMoreFirst = reports.isNotEmpty()

                    val items = ArrayList<Any?>(reports)

                    if (items.size == 20) {
                        items.add(LoadingFooterItem())
                    }

                    if (reportsInteractor.shouldShowBanner(payerId)) {
                        items.add(0, ReportsBannerItem())
                    }

                    val resultItems = items

                    if (isChanged(resultItems, firstPageItems.value) || firstPageItems.value?.isEmpty() == true) {
                        firstPageItems.value = resultItems
                    }
                } catch (e: Exception) {
                    // Errors, including cancellation, are passed on only when nothing is shown
                    // yet.
                    if (firstPageItems.value.isNullOrEmpty()) {
                        onFirstPageError(e)
                    }
                }
            }
        }
    }

    /**
     * Second-list twin of reloadFirstPageIfStale, cancelling secondPageJob and
     * secondPageRefreshJob.
     */
    fun reloadSecondPageIfStale() {
        val currentTime = Calendar.getInstance().timeInMillis
        if (currentTime <= endDate && currentTime >= startDate) {
            secondPageJob?.cancel()
            secondPageRefreshJob?.cancel()
            scope.launch {
                try {
                    val reports = reportsInteractor.fetchSecondPage(
                        startDate, endDate, payerId, receiverId, serviceId
                    )

                    hasMoreSecond = reports.isNotEmpty()

                    val items = ArrayList<Any?>(reports)

                    if (items.size == 20) {
                        items.add(LoadingFooterItem())
                    }

                    if (reportsInteractor.shouldShowBanner(payerId)) {
                        items.add(0, ReportsBannerItem())
                    }

                    val resultItems = items

                    if (isChanged(resultItems, secondPageItems.value) || secondPageItems.value?.isEmpty() == true) {
                        secondPageItems.value = resultItems
                    }
                } catch (e: Exception) {
                    // Errors go to onSecondPageError only while the second list is null or empty.
                    if (secondPageItems.value.isNullOrEmpty()) {
                        onSecondPageError(e)
                    }
                }
            }
        }
    }
}
