/*
 * Keeps a state flow of ad items in step with the ad entities that the interactor streams, and
 * passes each chosen ad on as a one-shot event. On construction, observation starts first and a
 * refresh is then launched, both in viewModelScope. New lists replace only the ads field of the
 * state.
 */
package uz.click.evo.screens.main.widget.ads

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import adsstate.AdsState
import uz.click.evo.core.base.BaseViewModel
import interactor.AdsWidgetInteractor
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.AnalyticsTracker

class AdsWidgetViewModel(
    private val adsWidgetInteractor: AdsWidgetInteractor,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker
) : BaseViewModel() {

    private val _adsState: MutableStateFlow<AdsState> = MutableStateFlow(AdsState())
    val adsState: MutableStateFlow<AdsState> = _adsState

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped; otherwise
     * emit suspends until every collector has it.
     */
    private val adsAction: MutableSharedFlow<AdsWidgetEvent> = MutableSharedFlow()
    val adsFlow = adsAction.asSharedFlow()

    init {
        observeAds()
        refreshAds()
    }

    private fun observeAds() {
        // mapLatest cancels a mapping still running when a newer entity list arrives, so the
        // newest list wins.
        adsWidgetInteractor.observeAds().mapLatest { entities ->
            _adsState.update { state ->
                state.copy(
                    ads = entities.map { AdsItem.fromEntity(it) }
                )
            }
        }.distinctUntilChanged().launchIn(viewModelScope)
    }

    private fun refreshAds() {
        viewModelScope.launch {
            adsWidgetInteractor.refreshAds()
        }
    }

    /**
     * The emit runs in a coroutine, so callers need not suspend.
     */
    fun postAd(ads: AdsItem) {
        viewModelScope.launch {
            adsAction.emit(AdsWidgetEvent.AdsUpdate(ads))
        }
    }
}
