/*
 * Remembers the last filter type and filter state applied to a report page, so that
 * isCurrentFilter can tell whether a requested filter differs from it.
 */
package uz.click.evo.ui.reports.pages

import uz.myid.android.sdk.FilterItem as ReportFilterState
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.ui.reports.ReportsViewModel

class ReportFilterableViewModel(private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    private var filterType: ReportsViewModel.FilterState? = null
    private var filterState: ReportFilterState? = null

    fun isCurrentFilter(type: ReportsViewModel.FilterState?, filter: ReportFilterState?): Boolean {
        return type == filterType && filter == filterState
    }

    fun setFilter(type: ReportsViewModel.FilterState?, filter: ReportFilterState?) {
        // Stores the result of copy() rather than the caller's instance. A null filter matches
        // only null.
        filterState = filter?.copy()
        (filterType) = type
    }
}
