package uz.click.evo.ui.indoor

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.IndoorCategory
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.remote.request.indoor.Location

interface IndoorInteractor {
    fun getCategories(): Single<List<IndoorCategory>>
    // Emits local categories, then server ones when local are empty or an update is due this session
    fun getCategoriesSource(): Flowable<List<IndoorCategory>>
    /**
     * The defaults ask for the first page with no location, id or search filter.
     */
    fun updateServices(location: Location? = null, id: Int? = null, page: Int = 1, searchText: String? = null): Single<List<IndoorService>>


}
