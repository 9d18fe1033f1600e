package uz.myid.android.sdk

/**
 * Calls a reports screen passes on to its pages. Every call does nothing unless the page
 * overrides it.
 */
interface ReportsPageListener {
    fun reloadReports() {}

    fun onCancelled() {}

    fun onCategoriesChanged() {}

    fun onRetry() {}
}
