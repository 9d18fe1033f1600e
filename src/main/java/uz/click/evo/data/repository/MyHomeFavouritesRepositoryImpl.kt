package uz.click.evo.data.repository

import com.app.basemodule.utils.RandomUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.await
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.entity.myhome.MyHomeEntity
import uz.click.evo.data.remote.request.favourites.AddToMyHomeFromFavoriteRequest
import uz.click.evo.data.remote.response.myhomeV2.MyHomeResponse
import uz.click.evo.data.remote.response.myhomeV2.toEntity
import uz.click.evo.data.remote.servicies.FavouritesService
import uz.myid.android.sdk.HomeDao2
import uz.myid.android.sdk.MyHomeDao
import uz.myid.android.sdk.MyHomeRepository

/**
 * Adds favourites to a home through the server; the homes themselves come from the server
 * ("myhome.v2.list", the method HomeApi2 names for them) and are kept in my_home_table.
 */
class MyHomeFavouritesRepositoryImpl(
    private val httpService: FavouritesService = FavouritesService.get(),
    private val homesApi: HomesApi = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }
        .getRetrofitInstance().create(HomesApi::class.java),
    private val homesStore: MyHomeRepository = MyHomeDao(LocalDatabase.getInstanceDatabase()),
) : HomeDao2 {

    interface HomesApi {
        @POST("myhome.v2.list")
        suspend fun getHomes(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<MyHomeResponse>
    }

    override suspend fun setFavouriteState(myHomeId: Long, favouriteId: String) {
        httpService.addToMyHomeFromFavourite(AddToMyHomeFromFavoriteRequest(favouriteId, myHomeId)).await()
    }

    override fun observeHomes(): Flow<List<MyHomeEntity>> = homesStore.loadHomeIds()

    // The server's order is kept as each home's sortOrder.
    override suspend fun fetchHomes() {
        homesStore.refresh(homesApi.getHomes().mapIndexed { index, home -> home.toEntity(index) })
    }
}
