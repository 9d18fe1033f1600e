/*
 * Holds the state of the nearby-places widget: a full list and a preview of at most two items.
 * NearbyListCollector fills both from the repository's nearby flow, which starts at construction.
 * updateLocation stores the coordinates, marks loading and asks the repository to update the
 * location, cancelling any earlier such job. Loading is cleared when that job ends. The click and
 * visibility methods turn the stored state into one-shot events for the view.
 */
package uz.click.evo.ui.main.widgets.nearby

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.NearbyIndoor
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository

class NearbyWidgetViewModel(private val indoorRepository: IndoorRepository, private val loggingManager: LoggingManager) : BaseViewModel(loggingManager) {

    private var isRefreshing = false
    var latitude: Double? = null
        private set
    var longitude: Double? = null
        private set

    lateinit var nearbyItems: ArrayList<NearbyIndoor>
        private set


    val previewItems = SingleLiveEvent<List<NearbyIndoor>>()
    val loadingState = MutableLiveData<Boolean>()
    val showListEvent = SingleLiveEvent<Unit>()
    val showEmptyEvent = SingleLiveEvent<Unit>()
    val emptyState = SingleLiveEvent<Boolean>()
    val versionEvent = SingleLiveEvent<NearbyIndoor>()
    val maintenanceEvent = SingleLiveEvent<Unit>()
    val qrOnlyEvent = SingleLiveEvent<NearbyIndoor>()

    init {
        nearbyItems = arrayListOf()
        // This runs while latitude and longitude are still null, so the first request's Location
        // carries null coordinates.
        loadNearby()
    }

    fun loadNearby() {
        scope.launch {
            indoorRepository.getNearby(Location(latitude?.toFloat(), longitude?.toFloat())).collect(NearbyListCollector(this@NearbyWidgetViewModel))
        }
    }

    /**
     * Maintenance takes priority. An item with a version goes to versionEvent unless it is
     * QR-only, and every other item, including one with no version, goes to qrOnlyEvent.
     */
    fun onItemClick(item: NearbyIndoor) {
        if (item.maintenance) {
            maintenanceEvent.call()
        } else if (item.version != null && !item.qrOnly) {
            versionEvent.value = item.toLocalObject()
        } else {
            qrOnlyEvent.value = item.toLocalObject()
        }
    }

    fun updateVisibility() {
        // The list is shown only when both coordinates are set and the list is non-empty, so items
        // loaded before any updateLocation call still produce the empty event.
        if (latitude != null && longitude != null && nearbyItems.isNotEmpty()) showListEvent.call() else showEmptyEvent.call()
    }

    fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    fun updateLocation(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
        loadingState.postValue(true)
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                indoorRepository.updateLocation(Location(lat.toFloat(), lng.toFloat()), null, 1, null)
            } catch (ignore: Exception) {
                // Cancellation is rethrown so a superseded job ends as cancelled. Other failures
                // set emptyState only when no preview has been published yet or the preview is
                // empty.
                if (ignore is CancellationException) throw ignore
                val preview = previewItems.value
                if (preview == null || preview.isEmpty()) emptyState.value = true
            }
        }.apply {
            invokeOnCompletion {
                // The handler runs whether the job completed, failed or was cancelled.
                loadingState.value = false
            }
        }
    }

    private var loadJob: Job? = null
}
