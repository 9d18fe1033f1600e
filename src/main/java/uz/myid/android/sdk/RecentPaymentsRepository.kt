package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.RecentPayment
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.data.repository.ReportRepositoryImpl

/**
 * The main page's recent payments (the repository RecentPaymentsViewModel reads, PaymentsListApi
 * in its decompiled form; the member names are those the older RecentPayViewModel calls): the
 * first page of the server's payment list for the last [RECENT_PERIOD_SECONDS], kept in
 * recent_payment.
 */
class RecentPaymentsRepository(
    private val reportRepository: ReportRepository = ReportRepositoryImpl(),
    private val dao: RecentPaymentDaoBase = RecentPaymentDao(LocalDatabase.getInstanceDatabase()),
) {
    fun observeRecentPayments(): Flow<List<RecentPayment>> = dao.getPolicy()

    suspend fun getRecentPayments(): List<RecentPayment> = withContext(Dispatchers.IO) { dao.getItems() }

    suspend fun refreshRecentPayments() {
        // The server's dates are in seconds, as the reports list sends them.
        val now = System.currentTimeMillis() / 1000
        val payments = reportRepository.getPaymentsList(pageNumber = 1, dateStart = now - RECENT_PERIOD_SECONDS, dateEnd = now).await()
        dao.process(payments.map { RecentPayment.toEntity(it) })
    }

    companion object {
        const val RECENT_PERIOD_SECONDS = 30L * 24 * 60 * 60
    }
}
