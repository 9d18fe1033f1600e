package uz.myid.android.sdk

import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.remote.response.ramadan.ChangeRegion

/**
 * The main page's Ramadan time widget (RamadanWidgetRoute), written from its calls and its state:
 * shown while the widget's flag is on (ActiveRamadanTimeWidgetFlow over the widget store), then the
 * day's suhur and iftar times of the user's region (ramadan.get.time); the region opens the server's
 * regions (ramadan.get.regions), a picked one is sent (ramadan.change.region) and the times reloaded.
 */
internal class RamadanWidgetViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val ramadanApi: RamadanApi,
    isActiveRamadanTimeWidget: Flow<Boolean>,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    private val _uiState = MutableStateFlow(RamadanWidgetUIState())
    val uiState: StateFlow<RamadanWidgetUIState> = _uiState.asStateFlow()

    init {
        isActiveRamadanTimeWidget.distinctUntilChanged().onEach { isActive ->
            _uiState.update { it.copy(isActiveWidget = isActive) }
            if (isActive) loadTime()
        }.launchIn(scope)
    }

    /** A failed load leaves the loading box and shows no error, as the page's other widgets' loads do. */
    private fun loadTime() {
        scope.launch {
            _uiState.update { it.copy(isLoading = true) }
            runCatching { ramadanApi.getTime() }.onSuccess { time ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        fajrTime = time.fajrTime,
                        maghribTime = time.maghribTime,
                        regionTitle = time.region,
                        ramadanDay = time.day,
                        url = time.url,
                    )
                }
            }
        }
    }

    fun showRegions() {
        scope.launch {
            val regions = ramadanApi.getRegions().map { RegionOption(it.id, it.title, it.isSelected) }
            _uiState.update { it.copy(regions = regions.toPersistentList(), showRegionPicker = true) }
        }
    }

    fun hideRegions() {
        _uiState.update { it.copy(showRegionPicker = false) }
    }

    fun selectRegion(option: RegionOption) {
        hideRegions()
        scope.launch {
            val response = ramadanApi.changeRegion(request = ChangeRegion(option.id))
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            loadTime()
        }
    }
}
