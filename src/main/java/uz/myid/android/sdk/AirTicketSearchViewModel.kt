/*
 * Drives an air-ticket search form: it keeps the chosen departure and return places, the dates,
 * the passenger counts and a picker flag in observable holders, and republishes whether a search
 * may start each time one of them changes. One isDepartureMode flag steers selectItem, updateCity
 * and searchCity towards either the departure or the return side. City lookups go through the
 * repository as cancellable coroutine jobs, so only the latest query posts results. A
 * reverse-geocoding helper posts a city name from coordinates.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.AirTicketsRepository

import androidx.lifecycle.MutableLiveData

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.airticket.AirWaysItem

class AirTicketSearchViewModel(
    private val airTicketsRepository: AirTicketsRepository,
    private val localeConfiguration: LocalizationManager,
    private val loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

    override val repository: SystemInteractor get() = systemInteractor

    val pickerVisible = StateLiveData<Boolean>()
    val startDateResult = MutableLiveData<Long?>()
    val showPickerEvent = MutableLiveData<Boolean>()

    val startDate = StateLiveData<Long?>()
    val endDate = StateLiveData<Long?>()

    val departureItem = StateLiveData<AirWaysItem?>()
    val returnItem = StateLiveData<AirWaysItem?>()

    val adultsCount = StateLiveData<Int>()
    val childrenCount = StateLiveData<Int>()
    val infantsCount = StateLiveData<Int>()

    val formVisibleEvent = MutableLiveData<Boolean>()
    val searchResults = MutableLiveData<List<AirWaysItem>>()

    val loadingState = MutableLiveData<Boolean>()
    val canSearch = StateLiveData<Boolean>()
    val cityName = StateLiveData<String>()
    val hasDateError = StateLiveData<Boolean>()

    /**
     * Chooses which side selectItem, updateCity and searchCity act on; it is never changed inside
     * this class.
     */
    var isDepartureMode = true

    var departureCity = ""
    var returnCity = ""

    var minPrice: Double? = null
    var maxPrice: Double? = null

    private var searchJob: Job? = null

    val hasBothItems = StateLiveData<Boolean>()

    /**
     * One adult is preset, so the passenger total is already above zero; canSearch stays false
     * until a start date and both places are set.
     */
    init {
        adultsCount.value = 1
        formVisibleEvent.postValue(true)
        hasDateError.value = false
        pickerVisible.value = false
        canSearch.value = false
    }

    fun openPicker() {
        pickerVisible.value = true
        showPickerEvent.postValue(true)
        recalculateState()
    }

    fun selectItem(item: AirWaysItem) {
        if (isDepartureMode) {
            departureItem.value = item
            departureCity = item.city
        } else {
            returnItem.value = item
        }
        recalculateState()
    }

    fun closePicker() {
        pickerVisible.value = false
        recalculateState()
    }

    fun setStartDate(startDate: Long?) {
        this.startDate.value = startDate
        recalculateState()
    }

    /**
     * While the picker is shown this only asks for it again; otherwise the current start date is
     * handed out through startDateResult.
     */
    fun onDateConfirmed() {
        if (pickerVisible.value == true) {
            showPickerEvent.postValue(true)
        } else {
            startDateResult.postValue(startDate.value)
        }
    }

    fun requestPickerShow() {
        showPickerEvent.postValue(true)
    }

    fun searchCity() {
        val query = if (isDepartureMode) departureCity else returnCity
        // Cancelling the earlier lookup keeps an older, slower query from overwriting the results
        // of the latest one.
        searchJob?.cancel()
        searchJob = scope.launch {
            loadingState.postValue(true)
            val results = try {
                airTicketsRepository.getAirWaysFrom(query).await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorProcess(e)
                emptyList()
            }
            searchResults.postValue(results)
        }
        // The completion handler runs whether the job succeeds, fails or is cancelled, so the
        // loading flag is always cleared.
        searchJob?.invokeOnCompletion { e -> handleSearchError(e) }
    }

    private fun handleSearchError(e: Throwable?) {
        loadingState.postValue(false)
    }

    fun updateCity(term: String) {
        if (isDepartureMode) {
            departureCity = term
        } else {
            returnCity = term
        }
        searchCity()
    }

    fun setEndDate(endDate: Long?) {
        this.endDate.value = endDate
        recalculateState()
    }

    /**
     * Swaps only when both places are set, and the departureCity and returnCity texts are left
     * unchanged.
     */
    fun swapItems() {
        val departure = departureItem.value
        val arrival = returnItem.value
        if (departure != null && arrival != null) {
            departureItem.value = arrival
            returnItem.value = departure
            recalculateState()
        }
    }

    fun resolveLocation(lat: Float, lon: Float, language: String, context: Context) {
        scope.launch {

            val geocoder = if (language == "RU")
                Geocoder(context, Locale.Builder().setLanguage("RU").setScript("Cyrl").setRegion("RS").build())
            else
                Geocoder(context, localeConfiguration.getLocale())

            val addresses: List<Address> = try {
                geocoder.getFromLocation(lat.toDouble(), lon.toDouble(), 1)
            } catch (e: IOException) {
                emptyList()
            } catch (e: IllegalArgumentException) {
                emptyList()
            } ?: emptyList()

            // With no address found, or when the geocoder throws, nothing is posted and cityName
            // keeps its old value.
            if (addresses.isEmpty()) return@launch

            val address = addresses[0]
            var city = address.locality.toString()

            if (city == "Тошкент")
                city = "Ташкент"

            if (city == "\u0422\u043eshkent")
                city = "Toshkent"

            // A null locality becomes the text "null", which is turned into an empty name.
            if (city.trim() == "null")
                city = ""

            cityName.postValue(city)
        }
    }

    fun recalculateState() {
        val hasReturnItem = returnItem.value != null
        val returnItemWays = returnItem.value?.returnWays
        // an end date is only demanded when the return item has returnWays == 1
        val needsEndDate = hasReturnItem && returnItemWays == 1
        // Example: a return item with returnWays 1 and the picker hidden gives needsEndDate true,
        // a date error and canAccept false; with the picker shown and an end date set, both flip
        // and the search may pass.
        val hasDateErrorString = needsEndDate && (pickerVisible.value != true || endDate.value == null)
        val canAccept = !needsEndDate || (pickerVisible.value == true && endDate.value != null)
        hasDateError.value = hasDateErrorString

        val start = startDate.value
        val pickerVisible = this.pickerVisible.value == true
        // An end date only counts while the picker is shown, so a date kept from an earlier open
        // is ignored once it is closed.
        val end = if (pickerVisible) this.endDate.value else null

        hasBothItems.postValue(departureItem.value != null && returnItem.value != null)

        val datesValid = !pickerVisible || end != null

        val counts =
            (adultsCount.value ?: 0) >= 0 &&
                    (childrenCount.value ?: 0) >= 0 &&
                    (infantsCount.value ?: 0) >= 0

        val validTotalPeople =
            ((adultsCount.value ?: 0) +
                    (childrenCount.value ?: 0) +
                    (infantsCount.value ?: 0)) > 0

        val locationOk =
            departureItem.value != null &&
                    returnItem.value != null

        val isCompletelyValid =
            start != null &&
                    datesValid &&
                    canAccept &&
                    counts &&
                    locationOk &&
                    validTotalPeople

        // hasDateError is set at once, while canSearch and hasBothItems are posted and reach
        // observers later.
        canSearch.postValue(isCompletelyValid)
    }
}
