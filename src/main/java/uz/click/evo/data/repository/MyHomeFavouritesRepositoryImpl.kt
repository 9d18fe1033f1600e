package uz.click.evo.data.repository

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.request.favourites.AddToMyHomeFromFavoriteRequest
import uz.click.evo.data.remote.servicies.FavouritesService
import uz.myid.android.sdk.HomeDao2

/** Adds favourites to a home through the server; nothing is kept locally. */
class MyHomeFavouritesRepositoryImpl(
    private val httpService: FavouritesService = FavouritesService.get()
) : HomeDao2 {

    override suspend fun setFavouriteState(myHomeId: Long, favouriteId: String) {
        httpService.addToMyHomeFromFavourite(AddToMyHomeFromFavoriteRequest(favouriteId, myHomeId)).await()
    }
}
