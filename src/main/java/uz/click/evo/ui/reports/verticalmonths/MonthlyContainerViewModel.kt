/*
 * Holds the state of a month-paged report container. This is the list of periods from the
 * interactor, the selected page index, an account id and optional start and end dates. The
 * Fragment writes these values and reads them back.
 */
package uz.click.evo.ui.reports.verticalmonths

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.util.Locale
import uz.click.evo.core.base.LoggingManager

class MonthlyContainerViewModel(
    private val interactor: MonthlyContainerInteractor,
    private val loggingManager: LoggingManager
): BaseViewModel(loggingManager) {

    private val monthsLiveData = MutableLiveData<List<PeriodForViewPager>>()
    private var accountId: Long? = null

    var selectedMonthIndex: Int? = null
    var startDate: Long? = null
    var endDate: Long? = null

    /**
     * Asks the interactor for the periods in the given locale, posts them to the LiveData and
     * returns the same list to the caller.
     */
    fun loadMonths(locale: Locale): List<PeriodForViewPager> {
        return interactor.getPeriodsForShow(locale).also {
            monthsLiveData.value = it
        }
    }

    /**
     * Same as loadMonths, so each call queries the interactor again and posts again.
     */
    fun getMonthTabs(locale: Locale): List<PeriodForViewPager> = loadMonths(locale)

    fun setAccountId(id: Long?) {
        accountId = id
    }

    fun getAccountId(): Long? = accountId

    /**
     * setPage and getPage read and write the public selectedMonthIndex, so both paths share one
     * value.
     */
    fun setPage(page: Int?) {
        selectedMonthIndex = page
    }

    fun getPage(): Int? = selectedMonthIndex
}
