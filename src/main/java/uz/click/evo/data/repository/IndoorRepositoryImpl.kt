/*
 * Fetches indoor categories and services from the remote payment service and turns each response
 * into local entities sorted by ascending priority. Categories go down one path: network call,
 * mapping, sort, then a write of the sorted list into the local category table, which
 * getIndoorCategoriesLocal later reads on the IO scheduler. Services take the same mapping and
 * sorting path but are returned without being stored.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.IndoorCategory
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.IndoorServiceRequest
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.servicies.IndoorPaymentService

class IndoorRepositoryImpl(
    private val httpService : IndoorPaymentService = IndoorPaymentService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase())
    : IndoorRepository {
    override fun getIndoorCategories(): Single<List<IndoorCategory>> {
        // No scheduler is set here, so the mapping and the database write run on whatever thread
        // the caller's subscription delivers the response to.
        return httpService.getIndoorCategories().retryUntilNetworkSuccess().map {
            buildList {
                it.forEach { indoorCategoryResponse ->
                    this+=IndoorCategory(indoorCategoryResponse.id, indoorCategoryResponse.image, indoorCategoryResponse.name
                        ,indoorCategoryResponse.priority, indoorCategoryResponse.status)
                }
                // Kotlin's sortBy is stable, so categories with equal priority keep their response
                // order; priorities 3, 1, 2 come out as 1, 2, 3.
                sortBy { indoorCategory: IndoorCategory -> indoorCategory.priority }
                // The write sits inside map, so a failing DAO call turns the whole Single into an
                // error and the caller gets no list. The table receives the already sorted list.
                database.indoorCategoryDao().updateIndoorCategories(this)
            }
        }
    }

    override fun getIndoorCategoriesLocal(): Single<List<IndoorCategory>> {
        return database.indoorCategoryDao().getIndoorCategories().subscribeOn(Schedulers.io())
    }

    override fun getIndoorServices(location: Location?, id: Int?, page: Int, searchText: String?): Single<List<IndoorService>> {
        // The API version is fixed at 5 for every request. Location, category and search may be
        // null and are passed through as they are.
        return httpService.getIndoorServices(IndoorServiceRequest(location = location, categoryId = id, search = searchText, pageNumber = page, apiVersion = 5)).retryUntilNetworkSuccess().map { dataRemote ->
            buildList {
                dataRemote.forEach {
                    this+= it.toLocalObject()
                }
                sortBy { it.priority }
            }
        }
    }
}
