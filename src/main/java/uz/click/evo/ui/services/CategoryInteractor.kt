/*
 * Declares the data operations the services screen uses: paged service lists with optional
 * category, search and home filters, offline search, services for one category, and a Flowable of
 * categories.
 */
package uz.click.evo.ui.services

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.ServiceMerchant

interface CategoryInteractor {
    fun updateServices(
        id: Int? = null,
        page: Int = 1,
        searchText: String? = null,
        myHome: Boolean? = null
    ): Single<List<ServiceMerchant>>

    fun offlineSearch(id: Int? = null, searchText: String): Single<List<ServiceMerchant>>

    fun getServices(id: Int, myHome: Boolean? = null): Single<List<ServiceMerchant>>

    fun getCategoriesSource(
        myHome: Boolean,
        isOnline: Boolean
    ): Flowable<List<Category>>
}
