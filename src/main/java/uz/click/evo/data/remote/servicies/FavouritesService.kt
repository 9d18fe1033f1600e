/*
 * Declares Retrofit POST calls to add, list, edit, remove and pay favourites and to attach one to
 * a home. Each returns a Single and sends an "id" header that defaults to
 * RandomUtils.reqeustRandom(). Adding from a report, listing, paying, removing and attaching take
 * typed request classes, while the plain add and the edit take a free-form map. Calls that return
 * Response<Void> give the status only, whereas payFavourite parses a PaymentResponse.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.favourites.AddFavouriteFromReportRequest
import uz.click.evo.data.remote.request.favourites.AddToMyHomeFromFavoriteRequest
import uz.click.evo.data.remote.request.favourites.GetFavouritesListRequest
import uz.click.evo.data.remote.request.favourites.PayFavoriteRequest
import uz.click.evo.data.remote.request.favourites.RemoveFromFavouritesRequest
import uz.click.evo.data.remote.response.favourites.GetFavouritesListResponse
import uz.click.evo.data.remote.response.payment.PaymentResponse

interface FavouritesService {
    companion object {
        fun get(): FavouritesService{
            AppServiceGenerator.endpoint = "https://api.payments.example/app/"
            return AppServiceGenerator.getRetrofitInstance().create(FavouritesService::class.java)
        }
    }

    @POST("favorite.add")
    fun addToFavourite(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("favorite.from.payment")
    fun addToFavouriteFromReport(
        @Body params: AddFavouriteFromReportRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>


    @POST("favorite.list")
    fun getFavouritesList(
        @Body request: GetFavouritesListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<GetFavouritesListResponse>>

    @POST("payment.favorite")
    fun payFavourite(
        @Body params: PayFavoriteRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentResponse>


    @POST("favorite.remove")
    fun removeFromFavourite(
        @Body request: RemoveFromFavouritesRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /**
     * Uses the same map form as addToFavourite, so no compile-time check covers which keys the
     * edit needs.
     */
    @POST("favorite.edit")
    fun saveFavorite(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /** Adds a favourite to one of the user's homes as its account. */
    @POST("myhome.v2.account.add.from.favorite")
    fun addToMyHomeFromFavourite(
        @Body request: AddToMyHomeFromFavoriteRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>
}
