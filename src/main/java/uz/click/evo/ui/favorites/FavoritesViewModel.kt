/*
 * Keeps a paged list of favourites for a screen and publishes it through LiveData. refresh loads
 * page 1 and replaces the list when the contents differ, while reload asks for the next page and
 * appends it. A trailing null entry follows any page that came back with exactly 20 items. The
 * list posted to favouritesLiveData in this class is the favourites ArrayList itself, so changes
 * to it reach observers. removeFavourite and saveWidgetFavourite also keep the widget data in
 * step.
 */
package uz.click.evo.ui.favorites

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import utils.isDifferentFrom
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.FavouritesRepository
import widget.WidgetItem

class FavoritesViewModel(
    private val favouritesRepository: FavouritesRepository,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    /**
     * Next-page load in flight; reload cancels it before starting a new one so two appends cannot
     * interleave.
     */
    private var loadJob: Job? = null

    val favouritesLiveData = MutableLiveData<ArrayList<Favourites?>>()
    /**
     * Backing list shared with favouritesLiveData; its last entry can be the null placeholder.
     */
    val favourites = arrayListOf<Favourites?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Last page requested: reset to 1 by refresh, raised by reload before its request.
     */
    var page = 1
        private set
    val removedPositionLiveData = SingleLiveEvent<Int>()
    val emptyLiveData = SingleLiveEvent<Boolean>()
    val widgetUpdateLiveData = SingleLiveEvent<Unit>()
    val errorLiveData = SingleLiveEvent<String>()


    fun renameFavourite(id : String,version : Long , name : String){
        viewModelScope.launch {
            favouritesRepository.rename(id,version)
            errorLiveData.value = name
        }
    }

    fun removeFavourite(position: Int) {
        // Does nothing when the list is empty or has never been set.
        if ((favouritesLiveData.value?.size ?: 0) > 0) {
            viewModelScope.launch {
                val favouritesValue = favouritesLiveData.value ?: return@launch
                val id = favouritesValue[position]?.id ?: return@launch
                favouritesRepository.delete(id)
                // A null entry gives an empty id here.
                val favourites1 = favourites[position]?.id ?: ""
                favouritesRepository.clearWidgetFavourite(favourites1)
                favourites.removeAt(position)
                emptyLiveData.value = favourites.isEmpty()
                // The position is sent after removal so the view can drop that one row without
                // reloading.
                removedPositionLiveData.value = position
            }
        }
    }

    fun getFavouritesSnapshot(): ArrayList<Favourites> {
        // Wrapped in a new ArrayList so the caller gets its own list object.
        return ArrayList(favouritesRepository.getAllFavourites())
    }

    fun reload() {
        loadingLiveData.value = true
        // Raised before the request is made, so after refresh the first reload asks for page 2.
        page++
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val list = favouritesRepository.loadFavourites(page)
            withContext(Dispatchers.Main) {
                // The trailing null is a placeholder for the next page
                if (favourites.isNotEmpty()) {
                    favourites.removeAt(favourites.size - 1)
                }
                favourites.addAll(list)
                // A full page means more may follow: 20 items grow the list by 21 entries, 7 items
                // by 7.
                if (list.size == 20)
                    favourites.add(null)
                favouritesLiveData.value = favourites
            }
            loadingLiveData.value = false
        }
    }

    fun refresh() {
        page = 1
        viewModelScope.launch {
            loadingLiveData.value = true
            val list = favouritesRepository.loadFavourites(page).run {
                emptyLiveData.value = this.isEmpty()
                this
            }
            withContext(Dispatchers.Main) {
                val items = ArrayList<Favourites?>(list)
                // The list is replaced and published again only when isDifferentFrom reports a
                // change.
                if (items.isDifferentFrom(favourites)) {
                    favourites.clear()
                    favourites.addAll(items)
                    if (favourites.size == 20)
                        favourites.add(null)
                    favouritesLiveData.value = favourites
                }
            }
        }.invokeOnCompletion {
            // Runs whenever the coroutine ends, including on cancellation or failure, so the
            // loading flag is cleared in every case.
            loadingLiveData.value = false
        }
    }

    fun saveWidgetFavourite(favourites: Favourites, actionKey: String) {
        // An unknown key maps to null and stores nothing, but the widget update event still fires.
        when (WidgetItem.fromKey(actionKey)) {
            WidgetItem.ITEM_ONE -> Preferences.WidgetDetail.favoriteFirstItem = favourites
            WidgetItem.ITEM_TWO -> Preferences.WidgetDetail.favoriteTwoItem = favourites
            WidgetItem.ITEM_THREE -> Preferences.WidgetDetail.favoriteThreeItem = favourites
            WidgetItem.ITEM_FOUR -> Preferences.WidgetDetail.favoriteFourItem = favourites
            null -> {}
        }
        widgetUpdateLiveData.call()
    }
}
