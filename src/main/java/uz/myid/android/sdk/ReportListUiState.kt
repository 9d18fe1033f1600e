/*
 * Holds the whole screen state for a payment history list as one immutable value. It covers
 * loading flags, search text, filters, the selected period and banner data, with defaults that
 * describe a first load. The derived properties turn these fields into display decisions. Most of
 * them return false whenever isFraudWarning is set, which hides totals, monitoring banners and the
 * empty and loading states.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf

import java.util.Calendar

internal data class ReportListUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val paymentHistory: ReadOnlyList<PaymentHistory2> = persistentListOf(),
    val reachLastPage: Boolean = false,
    val searchQuery: String = "",
    val searchAmount: String = "",
    val showFilterCardsOption: Boolean = false,
    val showFilterPeriodOption: Boolean = false,
    val showFilterOperationTypeOption: Boolean = false,
    val operationTypeFilter: OperationType? = null,
    val totalBannerFilter: OperationType? = null,
    val cardFilter: CardFilter? = null,
    val selectedPeriodDate: PeriodDate? = null,
    val serviceId: Long? = null,
    val showReportDetail: Boolean = false,
    val selectedPayment: SelectedPayment? = null,
    val isTitleInCenter: Boolean = false,
    val timeOutError: Boolean = false,
    val isVisibleDownloadIcon: Boolean = true,
    val isVisibleChartIcon: Boolean = true,
    val isMonitoringBannerV1Enabled: Boolean = false,
    val isMonitoringBannerV2Enabled: Boolean = false,
    val monitoringSubscription: MonitoringSubscription? = null,
    val isFraudWarning: Boolean = false,
    val isPaymentTotalEnabled: Boolean = false,
    val paymentTotal: PaymentTotal? = null,
) {
    val isPaymentTotalVisible: Boolean
        get() = isPaymentTotalEnabled && paymentTotal != null && !isFraudWarning

    val isLoadingEmpty: Boolean get() = paymentHistory.isEmpty() && isLoading && !isFraudWarning
    val isTimeOutEmpty: Boolean get() = timeOutError && paymentHistory.isEmpty() && !isFraudWarning
    /**
     * Shows the text query first. When it is empty, a search amount that parses as a number is
     * shown formatted, and an amount such as "abc" gives an empty string.
     */
    val displaySearchQuery: String
        get() = searchQuery.ifEmpty {
            searchAmount.toBigDecimalOrNull()?.formatAmount() ?: ""
        }

    /**
     * Week, month and yesterday take their ranges from helper functions. A custom range is widened
     * from the start of its first day to the end of its last day, in the default time zone used by
     * Calendar.getInstance. Any other period, or null, yields null.
     */
    val periodRange: Pair<Long, Long>?
        get() {
            val calendar = Calendar.getInstance()
            val period = selectedPeriodDate
            return when (period) {
                is PeriodDate.WeekPeriod -> currentWeekRange()

                is PeriodDate.MonthPeriod -> currentMonthRange()

                is PeriodDate.YesterdayPeriod -> yesterdayRange()

                is PeriodDate.CustomRange -> {
                    calendar.timeInMillis = period.startTimeMillis()
                    calendar.setStartOfDay()
                    val start = calendar.timeInMillis

                    calendar.timeInMillis = period.endTimeMillis()
                    calendar.setEndOfDay()
                    val end = calendar.timeInMillis

                    start to end
                }

                else -> null
            }
        }
    /**
     * True only when loading has finished with no rows, with no timeout empty state and no fraud
     * warning.
     */
    val isEmptyIdle get() = paymentHistory.isEmpty() && !isLoading && !isTimeOutEmpty && !isFraudWarning

    /**
     * The total banner filter takes precedence over the operation type filter. With
     * totalBannerFilter null and operationTypeFilter EXPENSE the result is false, and with both
     * null it is null.
     */
    val incomeFlag: Boolean?
        get() = when (totalBannerFilter ?: operationTypeFilter) {
            OperationType.INCOME -> true
            OperationType.EXPENSE -> false
            else -> null
        }

    /**
     * Unlike isEmptyIdle, this is true only while a load is still running over a list that already
     * has rows.
     */
    val hasHistory: Boolean get() = paymentHistory.isNotEmpty() && isLoading && !isFraudWarning

    val isMonitoringBannerV1Visible: Boolean
        get() = isMonitoringBannerV1Enabled && !isFraudWarning && monitoringSubscription != null

    val isMonitoringBannerV2Visible: Boolean
        get() = isMonitoringBannerV2Enabled && !isFraudWarning && monitoringSubscription != null
}
