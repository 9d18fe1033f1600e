/*
 * Holds the state of a flight search form for a screen to observe as LiveData: departure and
 * return items, travel dates, passenger counts and a city-search panel. Most setters store their
 * value and then call updateState. updateState recomputes whether the return-date field is shown,
 * whether both items are picked and whether a search may run. City lookups go through fetchCities,
 * which keeps one repository request alive at a time. reverseGeocode turns coordinates into a city
 * name on the scope coroutine, and departureMode decides which side each selected item or typed
 * term goes to.
 */
package uz.click.evo.ui.airticket.tickets

import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.click.evo.data.repository.AirTicketRepository
import java.util.Locale

class AirTicketsFormViewModel(
    private val airTicketsRepository: AirTicketRepository,
    private val lingver: Lingver,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val dateEvent = SingleLiveEvent<Long?>()
    val searchVisible = MutableLiveData<Boolean>()
    val searchEvent = SingleLiveEvent<Unit>()
    /**
     * When true, selections and search terms go to the departure side, and when false to the
     * return side; nothing in this class changes it.
     */
    var departureMode = true

    fun showSearch() {
        searchVisible.value = true
        searchEvent.call()
        updateState()
    }

    var departureCity = ""
        private set
    var returnCity = ""
        private set
    private var searchJob: Job? = null

    /**
     * In departure mode the item also sets departureCity from item.city; in return mode only
     * returnItem changes, and returnCity keeps the last typed term.
     */
    fun selectDeparture(item: AirWaysItem) {
        if (departureMode) {
            departureItem.value = item
            departureCity = item.city
        } else {
            returnItem.value = item
        }
        updateState()
    }

    fun hideSearch() {
        searchVisible.value = false
        updateState()
    }

    fun selectDate(date: Long?) {
        selectedDate.value = date
        updateState()
    }

    /**
     * With the panel open the click fires the search event again; otherwise it posts the current
     * departure date to dateEvent, which is null if none was picked.
     */
    fun onSearchClick() {
        if (searchVisible.value == true) {
            searchEvent.call()
        } else {
            dateEvent.postValue(selectedDate.value)
        }
    }

    fun triggerSearch() {
        searchEvent.call()
    }

    val selectedDate = MutableLiveData<Long?>()
    val returnDate = MutableLiveData<Long?>()
    val departureItem = MutableLiveData<AirWaysItem?>()
    val returnItem = MutableLiveData<AirWaysItem?>()
    val adultCount = MutableLiveData<Int>()
    val childCount = MutableLiveData<Int>()
    val infantCount = MutableLiveData<Int>()
    val resetTrigger = SingleLiveEvent<Unit>()
    val cityResults = SingleLiveEvent<List<AirWaysItem>>()
    val searchLoading = SingleLiveEvent<Boolean>()
    val canSearch = MutableLiveData<Boolean>()
    val cityName = MutableLiveData<String>()

    val returnDateVisible = MutableLiveData<Boolean>()
    val hasSelection = MutableLiveData<Boolean>()

    fun updateState() {
        // A return leg is required only when the return item has returnWays equal to 1. Example:
        // returnWays 1, panel open, no return date gives returnOk false and returnDateVisible
        // true; with the panel closed returnOk is true and the date field stays visible.
        val requireReturn = returnItem.value?.returnWays == 1
        val returnOk = if (requireReturn) {
            searchVisible.value == true && returnDate.value != null
        } else true

        if (requireReturn) {
            returnDateVisible.value = if (searchVisible.value == true) {
                returnDate.value == null
            } else true
        } else {
            returnDateVisible.value = false
        }

        val depDate = selectedDate.value
        // The return date counts only while the panel is open, so a date set earlier is ignored
        // once it is hidden.
        val retDate = if (searchVisible.value == true) returnDate.value else null

        val hasPair = departureItem.value != null && returnItem.value != null

        // hasSelection and canSearch use postValue, so they arrive later on the main thread,
        // unlike the fields set directly above.
        hasSelection.postValue(hasPair)

        // Example: 1 adult, null children and infants (read as 0), both items set, a departure
        // date, panel closed, returnWays not 1 gives true; with all counts 0 the sum check makes
        // it false.
        val canSearchValue = depDate != null &&
            ((searchVisible.value == true && retDate != null) || searchVisible.value != true) &&
            (adultCount.value ?: 0) >= 0 &&
            (childCount.value ?: 0) >= 0 &&
            (infantCount.value ?: 0) >= 0 &&
            departureItem.value != null &&
            returnItem.value != null &&
            ((adultCount.value ?: 0) + (childCount.value ?: 0) + (infantCount.value ?: 0)) > 0 &&
            returnOk

        canSearch.postValue(canSearchValue)
    }

    /**
     * Does nothing unless both items are set, and swaps only the items, leaving departureCity and
     * returnCity unchanged.
     */
    fun swapItems() {
        val dep = departureItem.value ?: return
        val ret = returnItem.value ?: return
        departureItem.value = ret
        returnItem.value = dep
        updateState()
    }

    /**
     * Defaults are one adult, a hidden return-date field, a hidden panel and search disabled;
     * child and infant counts stay null.
     */
    init {
        adultCount.value = 1
        resetTrigger.call()
        returnDateVisible.value = false
        searchVisible.value = false
        canSearch.value = false
    }

    fun setSearchTerm(term: String) {
        if (departureMode) {
            departureCity = term
        } else {
            returnCity = term
        }
        fetchCities()
    }

    fun setReturnDate(date: Long?) {
        returnDate.value = date
        updateState()
    }

    fun fetchCities() {
        // The term is read before launching, so a later setSearchTerm cannot change a running
        // request; the previous job is cancelled first so only the newest results are posted.
        val searchTerm = if (departureMode) departureCity else returnCity
        searchJob?.cancel()
        searchJob = scope.launch {
            searchLoading.postValue(true)
            val result = try {
                airTicketsRepository.getCities(searchTerm)
            } catch (e: Exception) {
                // Rethrowing cancellation lets a replaced search end without reporting an error or
                // posting an empty list.
                if (e is CancellationException) throw e
                handleError(e)
                emptyList<AirWaysItem>()
            }
            cityResults.postValue(result)
        }
        // Runs when the job completes, fails or is cancelled; only the current search clears the
        // loading flag.
        val job = searchJob
        job?.invokeOnCompletion { if (searchJob === job) searchLoading.postValue(false) }
    }

    fun reverseGeocode(latitude: Float, longitude: Float, language: String, context: android.content.Context) {
        scope.launch {
            // The value "RU" uses the locale built here, and any other value uses the locale from
            // lingver.
            val geocoder = if (language == "RU") {
                Geocoder(context, Locale.Builder().setLanguage("RU").setScript("Cyrl").setRegion("RS").build())
            } else {
                Geocoder(context, lingver.getLocale())
            }
            val location = Location(latitude, longitude)
            // Only the first match is requested; an I/O or argument error, or a null result, gives
            // an empty list, so no name is posted.
            val addresses = try {
                geocoder.getFromLocation(location.lat!!.toDouble(), location.long!!.toDouble(), 1) ?: listOf<Address>()
            } catch (e: java.io.IOException) {
                listOf<Address>()
            } catch (e: IllegalArgumentException) {
                listOf<Address>()
            }
            if (addresses.isNotEmpty()) {
                val address = addresses[0]
                var locality = address.locality.toString()
                // The Uzbek Cyrillic spelling of the city is shown in its Russian form
                if (locality == "Тошкент") {
                    locality = "Ташкент"
                }
                // A null locality gives the text "null", which becomes an empty city name.
                val name = locality.trim().let { if (it == "null") "" else locality }
                cityName.postValue(name)
            }
        }
    }

    var latitude: Double? = null
    var longitude: Double? = null
}
