/*
 * Declares the favourites contract: paged remote loading with a local cache, and adding, editing,
 * deleting and paying for saved favourites, mostly as Rx Singles with one suspend call.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.remote.response.payment.PaymentResponse

interface FavouritesRepository {

    companion object {
        const val FAVOURITES_BATCH_SIZE = 20
    }

    fun getFavourites(pageNumber: Int): Single<List<Favourites>>

    /**
     * Returns the cached list directly rather than wrapped in a Single.
     */
    fun getFavouritesListLocal(): List<Favourites>

    fun addToFavourites(
        serviceId: Long,
        parameters: HashMap<String, Any>
    ): Single<Response<Void>>

    fun addToFavouritesFromReport(paymentId: Long): Single<Response<Void>>

    fun deleteFavourite(id: String): Single<Response<Void>>

    /**
     * Touches only the local cache, while deleteFavourite handles the server side, so removing a
     * favourite everywhere needs both calls.
     */
    fun deleteFromLocal(id: String)

    fun saveFavorite(
        favoriteId: String,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>
    ): Single<Response<Void>>

    fun payForFavorite(
        favoriteId: String,
        accountId: Long
    ): Single<PaymentResponse>



    /** Adds the report's payment to the favourites; true when the server took it. */
    suspend fun isFavourite(paymentId: Long): Boolean
}
