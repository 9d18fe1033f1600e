/*
 * Defines payment-history fetching as RxJava Singles for a first page and following pages with the
 * same filters, plus a per-session switch for the monitoring prompt.
 */
package uz.click.evo.ui.reports.listreports

import io.reactivex.Single
import uz.click.evo.data.remote.response.report.PaymentItem

interface ReportsListInteractor {

    fun getFirstHistoryItems(
        from:Long,
        to:Long,
        accountId:Long?=null,
        categoryId:Long?=null,
        serviceId:Long?=null
    ) : Single<List<PaymentItem>>

    /**
     * Takes the same filters as the first-page call and has no page or offset argument.
     */
    fun getNextPageHistoryItems(
        from:Long,
        to:Long,
        accountId:Long?=null,
        categoryId:Long?=null,
        serviceId:Long?=null
    ) : Single<List<PaymentItem>>

    fun shouldTurnOnMonitoringItemShow() : Boolean

    fun cancelShowTurnOnMonitoringItemForThisSession()
}
