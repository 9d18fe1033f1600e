/*
 * Declares how report categories are fetched for a from/to range, optionally narrowed to one
 * account.
 */
package uz.click.evo.ui.reports.categories

import io.reactivex.Single

import uz.click.evo.data.remote.response.report.CategoriesItem

interface ReportCategoriesInteractor {
    fun getCategories(from: Long, to: Long, accountId: Long? = null): Single<List<CategoriesItem>>
}
