/*
 * Builds the favourites widget list and posts a one-shot flag for the offline, nothing-cached
 * state. The repository stream is mapped into display items, and a trailing marker item is
 * appended to every list. A refresh runs once at creation. Its outcome reaches the UI only through
 * favouritesState, while the list itself always comes from the stream.
 */
package uz.click.evo.ui.main.widgets.favorite

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import errors.NoConnectionException
import favourite.FavouriteItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.repository.FavouritesRepository

class FavoriteWidgetViewModel(
    private val favouritesRepository: FavouritesRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val favourites = MutableLiveData<List<FavouriteItem>>()

    // true when loading failed without a connection and nothing is cached
    val favouritesState = SingleLiveEvent<Boolean>()

    init {
        observeFavourites()
        refreshFavourites()
    }

    private fun observeFavourites() {
        scope().launch {
            favouritesRepository.observeFavourites().collect { items ->
                val mapped = items.map { FavouriteItem.Favourite.from(it) }
                val listItems = arrayListOf<FavouriteItem>()
                listItems.addAll(mapped)
                // Example: two favourites become [Favourite, Favourite, Add], and zero favourites
                // become [Empty], so the posted list is never empty.
                if (listItems.isEmpty()) {
                    listItems.add(FavouriteItem.Empty)
                } else {
                    listItems.add(FavouriteItem.Add)
                }
                favourites.postValue(listItems)
            }
        }
    }

    private fun refreshFavourites() {
        scope().launch {
            try {
                favouritesRepository.refreshFavourites(1)
                // A successful refresh posts false.
                favouritesState.postValue(false)
            } catch (error: Exception) {
                // Any other exception, or an offline failure while cached favourites still exist,
                // posts false.
                favouritesState.postValue(
                    error is NoConnectionException && favouritesRepository.cachedFavourites().isEmpty()
                )
            }
        }
    }
}
