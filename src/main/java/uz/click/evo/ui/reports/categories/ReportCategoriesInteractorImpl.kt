/*
 * Fetches categories by passing from, to and accountId unchanged to a ReportRepositoryImpl, which
 * is created lazily on first use and then reused, and returns the repository's Single as it is.
 */
package uz.click.evo.ui.reports.categories

import io.reactivex.Single

import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.repository.ReportRepository
import uz.click.evo.data.repository.ReportRepositoryImpl

class ReportCategoriesInteractorImpl : ReportCategoriesInteractor {
    val reportRepository: ReportRepository by lazy {
        ReportRepositoryImpl()
    }

    override fun getCategories(from: Long, to: Long, accountId: Long?): Single<List<CategoriesItem>> =
        reportRepository.getCategoriesList(from, to, accountId)
}
