/*
 * Loads payment history one page at a time and decides whether to show an item prompting the user
 * to turn on card monitoring. The page counter is shared state: getFirstHistoryItems resets it and
 * getNextPageHistoryItems advances it, and both then call getHistoryItems.
 */
package uz.click.evo.ui.reports.listreports

import io.reactivex.Single
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.CardsRepositoryImpl
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.data.repository.ReportRepositoryImpl

class ReportListInteractorImpl : ReportsListInteractor {

    /**
     * Holds the page that was last requested. It starts at 1, so calling getNextPageHistoryItems
     * before any first load requests page 2.
     */
    var page = 1

    val historyRepository: ReportRepository by lazy { ReportRepositoryImpl() }

    val cardsRepository: CardsRepository by lazy { CardsRepositoryImpl() }

    /**
     * Returns true only when there is at least one card, no card has monitoringStatus 1, and the
     * session preference still allows the item. An empty card list gives false without reading the
     * preference.
     */
    override fun shouldTurnOnMonitoringItemShow(): Boolean {
        val cards = cardsRepository.getCardsSync()
        if (cards.isEmpty())
            return false
        val cardsWithMonitoringOn = cards.filter { it.monitoringStatus == 1 }
        return if (cardsWithMonitoringOn.isEmpty()) {
            Preferences.Monitoring.shouldShowItemForThisSession()
        } else
            false
    }

    override fun cancelShowTurnOnMonitoringItemForThisSession() {
        Preferences.Monitoring.canceledItemShowForThisSession()
    }

    // the end of the range is extended by one day (86400 seconds)
    override fun getFirstHistoryItems(from: Long, to: Long, accountId: Long?, categoryId: Long?, serviceId: Long?): Single<List<PaymentItem>> {
        page = 1
        return getHistoryItems(from, to, page, accountId, categoryId, serviceId)
    }

    override fun getNextPageHistoryItems(from: Long, to: Long, accountId: Long?, categoryId: Long?, serviceId: Long?): Single<List<PaymentItem>> {
        // The counter is incremented before the fetch, so after a first load the next calls
        // request page 2, then page 3.
        page++
        return getHistoryItems(from, to, page, accountId, categoryId, serviceId)
    }

    /**
     * This method adds 86400 to its own `to`, so the repository gets the caller's value plus
     * one day. The repository's from and to take accountId and categoryId, not dates.
     */
    fun getHistoryItems(from: Long, to: Long, page: Int, accountId: Long?, categoryId: Long?, serviceId: Long? = null): Single<List<PaymentItem>> {
        // For example, to = 1000 becomes dateEnd = 87400, while from is passed unchanged as
        // dateStart.
        return historyRepository.getPaymentsList(pageNumber = page, dateStart = from, dateEnd = (to + 86400), accountId = accountId, categoryId = categoryId, serviceId = serviceId)
    }
}
