/*
 * Keeps the ad widget list as state and turns ad taps into analytics events and URL-open events.
 * On construction it records the current locale key, starts observing ads from the interactor and
 * asks the interactor to load ads for that locale. Observed entities are mapped to Advertise and
 * merged into adsState, while onLocaleChanged repeats the localized load only when the key has
 * moved.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

import java.util.Objects

class AdsViewModel(
    private val adsWidgetInteractor: AdsInteractor,
    private val localeConfiguration: LocalizationManager,
    override val systemInteractor: SystemInteractor,
    analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    override val analyticsManager: AnalyticsTracker = analyticsManager

    val adsState = MutableStateFlow(AdsState())
    private val adsEvents = MutableSharedFlow<AdsEvent>()
    val adsFlow = adsEvents.asSharedFlow()
    private var localeKey: String

    init {
        localeKey = localeConfiguration.config.key
        loadAds()
        loadLocalizedAds()
    }

    /**
     * retry() with no arguments resubscribes after any upstream failure, so the observation keeps
     * running for the life of viewModelScope; each call starts another collector.
     */
    fun loadAds() {
        adsWidgetInteractor.observeAds()
            .onEach { ads ->
                val appAds = ads.map { Advertise.fromEntity(it) }
                adsState.update { it.withAds(appAds) }
            }
            .retry()
            .launchIn(viewModelScope)
    }

    /**
     * The two branches are independent: a widget with an analytics variable but an empty url only
     * sends the analytics event.
     */
    fun handleAction(widget: Advertise) {
        if (!widget.analyticsVariable.isNullOrEmpty()) {
            val actions = Objects.requireNonNull(widget.analyticsVariable)
            sendEvent(MainScreenEvent.MiniAdsWidgetEvent(actions))
        }

        if (widget.url.isNotEmpty()) {
            viewModelScope.launch {
                adsEvents.emit(AdsEvent.OpenUrl(widget.url))
            }
        }
    }

    fun loadLocalizedAds() {
        viewModelScope.launch { adsWidgetInteractor.loadLocalizedAds() }
    }

    /**
     * The stored key is updated only after a change is seen, so repeated calls with the same
     * locale do not reload.
     */
    fun onLocaleChanged() {
        if (localeKey != localeConfiguration.config.key) {
            loadLocalizedAds()
            localeKey = localeConfiguration.config.key
        }
    }
}
