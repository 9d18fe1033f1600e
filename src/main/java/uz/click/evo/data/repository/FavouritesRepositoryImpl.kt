/*
 * Implements favourites by sending requests to the favourites service and mirroring fetched pages
 * into the local database. getFavourites turns each response into a Favourites entity and fills in
 * defaults where the nested service is absent. It writes the page to the cache before emitting it,
 * and getFavouritesListLocal reads that cache back. Adds, edits and payments go only to the
 * server, and deleteFromLocal must be called separately to drop a cached row.
 */
package uz.click.evo.data.repository

import kotlinx.coroutines.rx2.await
import java.math.BigDecimal
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.remote.request.favourites.AddFavouriteFromReportRequest
import uz.click.evo.data.remote.request.favourites.GetFavouritesListRequest
import uz.click.evo.data.remote.request.favourites.PayFavoriteRequest
import uz.click.evo.data.remote.request.favourites.RemoveFromFavouritesRequest
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.servicies.FavouritesService

class FavouritesRepositoryImpl(
    private val httpService: FavouritesService = FavouritesService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : FavouritesRepository {

    /**
     * Defaults for a missing service are no card types, category 0, zero limits, an empty name,
     * status 1 and direct payment on.
     */
    override fun getFavourites(pageNumber: Int): Single<List<Favourites>> = httpService.getFavouritesList(
        GetFavouritesListRequest(pageNumber)
    ).retryUntilNetworkSuccess().map {
        val result = mutableListOf<Favourites>()
        it.forEach { favouritesResponse ->
            result.add(
                Favourites(
                    favouritesResponse.id,
                    favouritesResponse.serviceId,
                    favouritesResponse.datetime,
                    favouritesResponse.name,
                    favouritesResponse.image,
                    favouritesResponse.value,
                    favouritesResponse.amount,
                    favouritesResponse.service?.cardTypes ?: mutableListOf(),
                    favouritesResponse.service?.categoryId ?: 0,
                    favouritesResponse.service?.maxLimit ?: BigDecimal.ZERO,
                    favouritesResponse.service?.minLimit ?: BigDecimal.ZERO,
                    favouritesResponse.service?.name ?: "",
                    favouritesResponse.service?.status ?: 1,
                    favouritesResponse.service?.directPayment ?: true

                )
            )
        }
        // The first page replaces the locally cached favourites
        if (pageNumber == 1) {
            // Clearing runs before the insert below, so loading page 1 leaves only that page's
            // rows cached, while page 2 and later pages append to them.
            database.favouritesDao().clearTable()
        }
        database.favouritesDao().insertFavourites(result)
        // The cache write runs inside map, on whatever scheduler the caller subscribes on, before
        // the list is emitted.
        result
    }

    override fun getFavouritesListLocal(): List<Favourites> = database.favouritesDao().getFavourites()

    override fun addToFavourites(
        serviceId: Long,
        parameters: HashMap<String, Any>
    ): Single<Response<Void>> = httpService.addToFavourite(HashMap<String, Any>().apply {
        // The server reads the fields by these keys, with api_version fixed at 5 here and in the
        // other requests.
        put("service_id", serviceId)
        put("parameters", parameters)
        put("api_version", 5)
    }).retryUntilNetworkSuccess()

    /**
     * This request is sent without retryUntilNetworkSuccess, as are saveFavorite and
     * payForFavorite.
     */
    override fun addToFavouritesFromReport(paymentId: Long): Single<Response<Void>> =
        httpService.addToFavouriteFromReport(AddFavouriteFromReportRequest(paymentId, 5))

    override fun deleteFavourite(id: String): Single<Response<Void>> {
        return httpService.removeFromFavourite(RemoveFromFavouritesRequest(id)).retryUntilNetworkSuccess()
    }


    override fun saveFavorite(
        favoriteId: String,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>
    ): Single<Response<Void>> {
        return httpService.saveFavorite(HashMap<String, Any>().apply {
            put("id", favoriteId)
            put("api_version", 5)
            put("parameters", parameters)
        })
    }

    override fun deleteFromLocal(id: String) = database.favouritesDao().deleteFavouriteById(id)

    override fun payForFavorite(
        favoriteId: String,
        accountId: Long
    ): Single<PaymentResponse> {
        return httpService.payFavourite(PayFavoriteRequest(accountId, favoriteId))
    }

    /**
     * await suspends until the Single resolves and rethrows its error, and isSuccessful is true
     * only for HTTP status codes 200 to 299, so a 400 reply gives false.
     */
    override suspend fun isFavourite(paymentId: Long): Boolean =
        addToFavouritesFromReport(paymentId).await().isSuccessful
}
