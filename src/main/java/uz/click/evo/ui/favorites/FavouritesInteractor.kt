package uz.click.evo.ui.favorites

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.Favourites

/**
 * Favourites data access: a synchronous local list, a paged remote refresh and remote delete as
 * Single, and a separate local delete.
 */
interface FavouritesInteractor {
    fun getFavouriteLocal(): ArrayList<Favourites>
    fun updateFavourites(pageNumber: Int): Single<ArrayList<Favourites>>
    fun deleteFavourite(id: String): Single<Response<Void>>
    fun deleteFromLocal(id: String)
}
