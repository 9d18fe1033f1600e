package interactor

import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.dto.mainsearch.SearchDto
import uz.click.evo.data.local.dto.mainsearch.toDto
import uz.click.evo.data.local.dto.menu.MenuService
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.request.search.SearchRequest
import uz.myid.android.sdk.SearchServicesRepository

/**
 * The older search's source (uz.click.evo.ui.search.SearchViewModel), written from its calls: the
 * server's "service.search" (SearchServicesRepository.Api, the form whose answer carries the menu's
 * services), in the app's language as the Compose search asks for it. A query gives the merchants
 * (the popular ones first) and the menu's services found; without one the server gives the places
 * near the user and the menu's services, both lists of a query from one answer. Theme and language
 * select nothing here.
 */
class SearchInteractor @JvmOverloads constructor(
    private val api: SearchServicesRepository.Api = AppServiceGenerator.getRetrofitInstance()
        .create(SearchServicesRepository.Api::class.java),
) {
    // One answer holds a query's merchants, places and menu services: the view model's two calls
    // for a query (one after the other, or side by side) share it, so a query sends one call.
    private var shared: Pair<String?, Deferred<SearchDto>>? = null

    private suspend fun search(query: String?, latitude: Double?, longitude: Double?): SearchDto = coroutineScope {
        val pending = shared
        if (pending != null && pending.first == query && !pending.second.isCancelled) {
            shared = null
            return@coroutineScope pending.second.await()
        }
        // A location goes only when both coordinates are known.
        val location = if (latitude != null && longitude != null) Location(latitude.toFloat(), longitude.toFloat()) else null
        val answer = async {
            api.getServices(SearchRequest(search = query, location = location))
                .toDto(Lingver.getInstance().getLanguage(), isHumoPayAvailable = true)
        }
        shared = query to answer
        answer.await()
    }

    suspend fun searchMerchants(query: String, latitude: Double?, longitude: Double?): List<ServiceMerchant> =
        search(query, latitude, longitude).let { it.popularMerchantServices + it.merchantServices }

    suspend fun searchServices(query: String, theme: String, language: String): List<MenuService> =
        toMenuServices(search(query, null, null))

    suspend fun getIndoorServices(latitude: Double?, longitude: Double?): List<IndoorService> =
        search(null, latitude, longitude).indoorServices

    suspend fun getMenuServices(theme: String, language: String): List<MenuService> =
        toMenuServices(search(null, null, null))

    private fun toMenuServices(search: SearchDto): List<MenuService> = search.menuServices.map {
        MenuService(
            id = it.id, url = it.url, background = it.background, icon = it.icon, title = it.title,
            label = it.label, eventCount = it.eventCount, isActive = it.isActive,
            isIdentificationRequired = it.isIdentificationRequired, isFraudCheck = it.isFraudCheck,
            analyticsVariable = it.analyticsVariable, maintenance = it.isMaintenance,
        )
    }
}
