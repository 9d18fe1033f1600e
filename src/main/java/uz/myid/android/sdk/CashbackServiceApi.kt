package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location

interface CashbackServiceApi {

    /** The indoor categories: the cached ones first, then the server's when they are due. */
    val serviceScope: Flow<List<IndoorCategoryDto>>

    /**
     * The omitted arguments default to a null location, a null category, page 1 and no search.
     */
    suspend fun updateServices(
        userLocation: Location? = null,
        cardType: Int? = null,
        page: Int = 1,
        searchText: String? = null
    ): List<IndoorService>

    /**
     * The omitted arguments default to a null location, page 1 and no search.
     */
    suspend fun getCashbackService(
        userLocation: Location? = null,
        page: Int = 1,
        searchText: String? = null
    ): List<IndoorService>
}
