package uz.click.evo.data.repository

import io.reactivex.Single

import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.PaymentItem

interface ReportRepository {

    /**
     * pageSize defaults to HISTORY_ITEM_BATCH_SIZE; null accountId or categoryId is sent
     * unchanged.
     */
    fun getPaymentsList(
        pageNumber: Int,
        pageSize: Int = HISTORY_ITEM_BATCH_SIZE,
        dateStart: Long,
        dateEnd: Long,
        accountId: Long? = null,
        categoryId: Long? = null,
        serviceId: Long? = null
    ): Single<List<PaymentItem>>
    fun getCategoriesList(
        dateStart: Long,
        dateEnd: Long,
        accountId: Long? = null,
    ): Single<List<CategoriesItem>>

    /**
     * Called by MainViewModel at start. ReportService only reads reports and has no method to
     * send any, so there is nothing to send here.
     */
    suspend fun sendReports() {}

    companion object{
        // Default page size for payment history, 20 items per request.
        const val HISTORY_ITEM_BATCH_SIZE = 20
    }

}
