/*
 * canStartMonitoring checks the card list from cardsRepository before leaving the final word to
 * the scheduler. The two fetch methods share callDepth: fetchFirstPage resets it to 1 and
 * fetchWithRetry advances it. Each request sends the counter as sizePage.
 */
package uz.myid.android.sdk

/**
 * Decides whether card monitoring may start and keeps the page counter used when
 * fetching payments for monitoring.
 */
internal class MonitoringGate(
    private val cardsRepository: ApiService5,
    private val monitoringSource: PaymentsListApi,
    private val scheduler: MonitoringStore
) : MonitoringPort {

    /**
     * Kept between calls, so fetchWithRetry builds on whatever earlier calls left. A chain not
     * begun with fetchFirstPage continues from the previous chain's count.
     */
    private var callDepth = 1

    override fun canStartMonitoring(accountId: Long?): Boolean {
        val cards = cardsRepository.getRepository().value
        val cardCount = cards.size
        val monitoredIsType = cardCount == CARD_COUNT_ONE &&
                cards.firstOrNull()?.cardType == CardTypes.monitoringExcludedType()
        if (cards.isEmpty() || monitoredIsType) return false
        // An accountId with no matching card skips this check, while a match that is monitored or
        // of the excluded type refuses. E.g. two unmonitored cards, where the matching one has the
        // excluded type, give false.
        if (accountId != null) {
            val card = cards.firstOrNull { it.accountId == accountId }
            if (card?.monitoringStatus == true || card?.cardType == CardTypes.monitoringExcludedType()) {
                return false
            }
        }
        // Any monitored card refuses whatever the accountId. Only when every check passes does the
        // scheduler decide.
        if (cards.any { it.monitoringStatus }) return false
        return scheduler.canStartMonitoring()
    }

    /** Fresh page chain: reset the counter, then fetch the first page (depth 1). */
    override suspend fun fetchFirstPage(
        startMonitoringFromDate: Long,
        currentDate: Long,
        nextMonitoringStartTime: Long?,
        nextMonitoringEndTime: Long?,
        afterInternalId: Long?
    ): List<PaymentItemDto> {
        callDepth = 1
        return fetchPageInternal(startMonitoringFromDate, currentDate, callDepth, nextMonitoringStartTime, nextMonitoringEndTime, afterInternalId)
    }

    /** Fetches the next page; the counter is rolled back when the request fails. */
    override suspend fun fetchWithRetry(
        startMonitoringFromDate: Long,
        currentDate: Long,
        nextMonitoringStartTime: Long?,
        nextMonitoringEndTime: Long?,
        afterInternalId: Long?
    ): List<PaymentItemDto> {
        // E.g. after the first page at 1 this sends 2. If that request throws, cancellation
        // included, the counter returns to 1, so the next call sends 2 again.
        val nextDepth = ++callDepth
        try {
            return fetchPageInternal(startMonitoringFromDate, currentDate, nextDepth, nextMonitoringStartTime, nextMonitoringEndTime, afterInternalId)
        } catch (e: Exception) {
            callDepth--
            throw e
        }
    }

    override fun clear() = scheduler.clear()

    private suspend fun fetchPageInternal(
        startMonitoringFromDate: Long,
        currentDate: Long,
        callOrder: Int,
        nextMonitoringStartTime: Long?,
        nextMonitoringEndTime: Long?,
        afterInternalId: Long?
    ): List<PaymentItemDto> {
        return monitoringSource.getPaymentsListWithDefaults(
            sizePage = callOrder,
            startMonitoringFromDate = startMonitoringFromDate,
            currentDate = currentDate,
            nextMonitoringStartTime = nextMonitoringStartTime,
            nextMonitoringEndTime = nextMonitoringEndTime,
            afterInternalId = afterInternalId
        )
    }

    companion object {
        private const val CARD_COUNT_ONE = 1
    }
}
