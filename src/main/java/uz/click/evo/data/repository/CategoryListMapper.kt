/*
 * Converts the server's categories into local Category rows for the current language, sorts them
 * by priority and returns them, and also writes them to the category table as a side effect of the
 * mapping. The myHome flag picks which DAO update is used.
 */
package uz.click.evo.data.repository

import com.app.basemodule.utils.lang.Lingver

import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.remote.response.services.CategoryResponse

internal class CategoryListMapper(
    private val impl: PaymentRepositoryImpl,
    private val myHome: Boolean
) : io.reactivex.functions.Function<List<CategoryResponse>, List<Category>> {
    override fun apply(data: List<CategoryResponse>): List<Category> {
        val list = mutableListOf<Category>().apply {
            data.forEach {
                add(it.toLocalParse(myHome, Lingver.LANGUAGE_CURRENT))
            }
        }
        if (list.size > 1)
            list.sortBy { category -> category.priority }
        // Reads stored rows first: on success, local rows with no match in the remote list are
        // ignored; on failure, the fresh list is written without carrying over the local myHome
        // flags.
        impl.database.categoryDao().getCategorySorted(Lingver.LANGUAGE_CURRENT).subscribe({ localList ->
            if (myHome) {
                impl.database.categoryDao().updateMyHomeCategories(Lingver.LANGUAGE_CURRENT, list)
            } else {
                // keep the locally stored myHome flags on the fresh remote items
                localList.forEach { local ->
                    list.find { remote -> remote.categoryId == local.categoryId }?.myHome = local.myHome
                }
                impl.database.categoryDao().updateCategories(Lingver.LANGUAGE_CURRENT, list)
            }
        }, {
            if (myHome) {
                impl.database.categoryDao().updateMyHomeCategories(Lingver.LANGUAGE_CURRENT, list)
            } else {
                impl.database.categoryDao().updateCategories(Lingver.LANGUAGE_CURRENT, list)
            }
        })
        return list
    }
}
