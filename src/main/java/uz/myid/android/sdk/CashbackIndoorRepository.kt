/*
 * Fetches the big-cashback indoor categories and services through an IndoorApi. When no api is
 * passed, the default sets the shared AppServiceGenerator's endpoint and then builds the API from
 * its Retrofit instance. Categories are mapped to CashbackItem; services come back as the API
 * returns them.
 */
package uz.myid.android.sdk

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.IndoorServiceRequest
import uz.click.evo.data.remote.request.indoor.Location

/**
 * The big-cashback indoor categories and services (CashbackCategoryViewModel) from the server's
 * promo.bigcashback.indoor.* methods. Written from its caller.
 */
class CashbackIndoorRepository @JvmOverloads constructor(
    private val api: IndoorApi = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }
        .getRetrofitInstance().create(IndoorApi::class.java)
) {

    // Each server category becomes a CashbackItem whose type keeps its default, NORMAL.
    suspend fun getCategories(): List<CashbackItem> =
        api.getIndoorBigcashbackCategories().map {
            CashbackItem(id = it.id, image = it.image, name = it.name, priority = it.priority, status = it.status)
        }

    // Listing needs a category id; the search field is left unset, and the page and sortOrder.type
    // go into the request unchanged.
    suspend fun getServices(location: Location?, categoryId: Int, page: Int, sortOrder: SortOrder): List<IndoorService> =
        api.getBigCashbackIndoorServices(
            IndoorServiceRequest(location = location, categoryId = categoryId, sort = sortOrder.type, pageNumber = page)
        )

    // This uses the same endpoint as getServices, but the category may be null and the query is
    // sent as the search text.
    suspend fun searchServices(
        location: Location?,
        categoryId: Int?,
        page: Int,
        query: String?,
        sortOrder: SortOrder
    ): List<IndoorService> =
        api.getBigCashbackIndoorServices(
            IndoorServiceRequest(location = location, categoryId = categoryId, sort = sortOrder.type, search = query, pageNumber = page)
        )
}
