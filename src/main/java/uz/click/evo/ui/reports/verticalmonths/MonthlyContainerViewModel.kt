package uz.click.evo.ui.reports.verticalmonths

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import java.util.Locale
import uz.click.evo.core.base.LoggingManager
import months.MonthsInteractor

class MonthlyContainerViewModel(
    private val interactor: MonthsInteractor,
    private val loggingManager: LoggingManager
): BaseViewModel(loggingManager) {

    private val monthsLiveData = MutableLiveData<List<Any>>()

    /**
     * Null until the screen assigns it.
     */
    var selectedMonthIndex: Int? = null
    var startDate: Long? = null
    var endDate: Long? = null

    /**
     * Returns the list to the caller and also publishes it to monthsLiveData.
     */
    fun loadMonths(locale: Locale): List<Any> {
        return interactor.getMonths(locale).also {
            monthsLiveData.value = it
        }
    }
}
