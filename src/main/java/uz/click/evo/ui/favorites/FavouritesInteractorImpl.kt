/*
 * Passes favourites calls through to a repository and converts the returned lists to ArrayList.
 * Only the paged refresh is moved to the IO scheduler; for the remote delete, the caller picks the
 * thread.
 */
package uz.click.evo.ui.favorites

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.FavouritesRepositoryImpl

class FavouritesInteractorImpl : FavouritesInteractor {

    /**
     * Created on first access and then kept for the life of this interactor.
     */
    val favouritesRepository: FavouritesRepository by lazy { FavouritesRepositoryImpl() }

    override fun getFavouriteLocal(): ArrayList<Favourites> {

        return ArrayList(favouritesRepository.getFavouritesListLocal())
    }

    override fun updateFavourites(pageNumber: Int): Single<ArrayList<Favourites>> {

        // Fetches the page on the IO scheduler and maps the result to ArrayList to fit the
        // interface type.
        return favouritesRepository.getFavourites(pageNumber).map {

            ArrayList(it)

        }.subscribeOn(Schedulers.io())

    }

    override fun deleteFavourite(id: String): Single<Response<Void>> {

        return favouritesRepository.deleteFavourite(id)

    }

    override fun deleteFromLocal(id: String) {
        // An empty id returns without touching the repository.
        if (id.isEmpty()) return

        favouritesRepository.deleteFromLocal(id)
    }
}
