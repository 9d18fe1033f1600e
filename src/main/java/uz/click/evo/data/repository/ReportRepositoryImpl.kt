/*
 * Serves the payment list and the category list for a date range straight from ReportService. Each
 * call packs its arguments into a request object and returns the service's Single with
 * retryUntilNetworkSuccess applied, so callers receive the response items unchanged.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.Single

import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.request.report.CategoriesListRequest
import uz.click.evo.data.remote.request.report.PaymentsListRequest
import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.servicies.ReportService

/**
 * The constructor defaults fetch ReportService.get() and the shared database instance; passing
 * arguments replaces them.
 */
class ReportRepositoryImpl(
    private val httpService: ReportService = ReportService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
): ReportRepository {

    override fun getPaymentsList(
        pageNumber: Int,
        pageSize: Int,
        dateStart: Long,
        dateEnd: Long,
        accountId: Long?,
        categoryId: Long?,
        serviceId: Long?
    ): Single<List<PaymentItem>> {
        // pageSize defaults to HISTORY_ITEM_BATCH_SIZE, which is 20, through the interface; null
        // account, category and service ids go into the request as null.
        return httpService.getPayments(
            PaymentsListRequest(
                accountId = accountId,
                dateEnd = dateEnd,
                dateStart = dateStart,
                categoryId = categoryId,
                serviceId = serviceId,
                pageNumber = pageNumber,
                pageSize = pageSize
            )
        ).retryUntilNetworkSuccess()
    }

    override fun getCategoriesList(
        dateStart: Long,
        dateEnd: Long,
        accountId: Long?,
    ): Single<List<CategoriesItem>> {
        // Follows the same pattern as payments, but with no paging and no category or service
        // filter.
        return httpService.getCategories(
            CategoriesListRequest(
                accountId = accountId,
                dateEnd = dateEnd,
                dateStart = dateStart,
            )
        ).retryUntilNetworkSuccess()
    }
}
