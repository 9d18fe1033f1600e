/*
 * Declares the favorites endpoints as suspending requests: list, remove, edit, add from a payment
 * and add. Each one sends its body plus an id query parameter. That id defaults to
 * AppConfig.UserIdProviderInstance.getUserId(), evaluated at each call, and may be null.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

internal interface FavoritesApi {

    /**
     * This is the only call marked FormBody. It is also the only one that returns a parsed list
     * rather than an ApiResponse wrapper.
     */
    @RequestPath("favorite.list")
    @FormBody
    suspend fun getFavouritesList(
        @Body request: FavoritesListRequest,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId()
    ): List<GetFavouritesListResponse>

    @RequestPath("favorite.remove")
    suspend fun removeFromFavourite(
        @Body request: ConfirmRequest,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>

    /**
     * Edit and add take an untyped map body, so key names and value types are not checked at
     * compile time.
     */
    @RequestPath("favorite.edit")
    suspend fun saveFavorite(
        @Body request: Map<String, Any>,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>

    @RequestPath("favorite.from.payment")
    suspend fun addToFavouriteFromReport(
        @Body request: AddFavouriteFromReportRequest,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>

    @RequestPath("favorite.add")
    suspend fun addToFavourite(
        @Body request: Map<String, Any>,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId()
    ): ApiResponse<Void>
}
