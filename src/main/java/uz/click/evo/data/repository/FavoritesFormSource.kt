/*
 * Produces favourite-form details for one favoriteId. Each subscription sends
 * GetFavouriteDataRequest, applies retryUntilNetworkSuccess, maps the body through
 * FavoritesFormMapper, and hands the result or error to FavoritesFormSuccess or
 * FavoritesFormError.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import uz.click.evo.data.remote.request.favourites.GetFavouriteDataRequest
import uz.click.evo.data.remote.response.services.form.FormDetials

internal class FavoritesFormSource(
    val repository: PaymentRepositoryImpl,
    private val favoriteId: String
) : SingleOnSubscribe<FormDetials> {
    override fun subscribe(emitter: SingleEmitter<FormDetials>) {
        repository.httpService.getFavoriteForm(request = GetFavouriteDataRequest(favoriteId, 5))
            .retryUntilNetworkSuccess()
            .map(FavoritesFormMapper(this))
            .subscribe(FavoritesFormSuccess(emitter), FavoritesFormError(emitter))
    }
}
