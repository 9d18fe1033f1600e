/*
 * Declares the indoor catalogue contract: categories from remote and local sources, and services
 * filtered by optional location, id and search text, paged from page 1 by default.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import uz.click.evo.data.local.entity.IndoorCategory
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location

interface IndoorRepository {

    fun getIndoorCategories(): Single<List<IndoorCategory>>

    fun getIndoorCategoriesLocal(): Single<List<IndoorCategory>>

    fun getIndoorServices(
        location: Location? = null,
        id: Int? = null,
        page: Int = 1,
        searchText: String? = null
    ): Single<List<IndoorService>>


}
