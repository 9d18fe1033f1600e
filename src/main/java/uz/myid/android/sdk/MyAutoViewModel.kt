/*
 * Builds the My Auto widget state. When the view model is created, it reads the feature flag and
 * the stored detail setting. Unless both are on, it collects the repository's widget flow into
 * uiState and then asks the repository to load the widget. Selection is reported through events
 * and carries the current mini app URL.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.pref.datastore.WidgetDetailDataStore

internal class MyAutoViewModel(
    override val systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    private val myAutoRepository: MyAutoWidgetRepository,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val widgetDetailDataStore: WidgetDetailDataStore,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {
    override val analyticsManager: AnalyticsTracker = analyticsManager

    val uiState = MutableStateFlow(MyAutoUiState())
    private var job: Job? = null

    private val _events = MutableSharedFlow<WidgetEvent>()
    val events = _events.asSharedFlow()

    /**
     * miniAppUrl is read when the coroutine runs. With a default MutableSharedFlow, the event is
     * dropped if nothing is collecting events at that moment.
     */
    fun emitSelectedState() {
        scope.launch {
            val miniAppUrl = uiState.value.miniAppUrl
            val event = WidgetEvent.MiniAppSelected(miniAppUrl)
            _events.emit(event)
        }
    }

    private fun observeWidget() {
        scope.launch {
            runCatching {
                val isFeatureEnabled = featureFlagsChecker.isEnabled()
                // The detail setting is only read when the feature flag is on
                val isDetailSettingsEnabled = isFeatureEnabled && widgetDetailDataStore.enabledMyAuto.first()

                // Both values are true only when the detail setting is on, and in that case the
                // widget is neither observed nor loaded.
                if (isFeatureEnabled && isDetailSettingsEnabled) return@launch

                // Cancels any earlier collector so that only one collector feeds uiState.
                job?.cancel()
                job = launch {
                    myAutoRepository.getWidgetFlow().collect { widget ->
                        if (widget != null) {
                            uiState.update {
                                // Replaces the whole state with the mapper's card; no fields are
                                // kept from the previous state.
                                MyAutoWidgetMapper.mapToCard(widget, true)
                            }
                        } else {
                            // Keeps every other field and only switches the card off.
                            uiState.update { it.copy(isEnabled = false) }
                        }
                    }
                }

                // A failure here or in the checks above is swallowed by runCatching, which leaves
                // uiState as it was.
                myAutoRepository.loadWidget()
            }
        }
    }

    init {
        observeWidget()
    }
}
