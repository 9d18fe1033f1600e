/*
 * Keeps one UI state built from three repository flows: the service items, the ads message and the
 * header image type. The init block starts observing those flows, then starts the service, ads and
 * category refreshes, whose results arrive back through the same flows. Clicks on an ad or a
 * service emit a title event carrying the item's link and send an analytics event.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Combines services, categories and ads into [state] and forwards item clicks as events.
 */
public class CategoryViewModel(
    private val serviceRepository: CaptchaImageSource,
    private val adsRepository: MyHomeServiceAdsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Each combined emission replaces the lists, ads title and header image through copy, so they
     * always come from the same snapshot.
     */
    val state: MutableStateFlow<MyHomeServicesUiState> = MutableStateFlow(MyHomeServicesUiState())

    /**
     * With the default replay of zero, an event emitted while nothing collects eventsFlow is lost.
     */
    private val _events = MutableSharedFlow<MyHomeServicesEvent>()
    val eventsFlow: SharedFlow<MyHomeServicesEvent> = _events.asSharedFlow()

    /**
     * Observation starts before the refreshes are launched, because refreshed data reaches state
     * only through the observed flows and never through return values.
     */
    init {
        observeContent()
        loadServices()
        loadAds()
        loadCategories()
    }

    fun showAdvState(advState: MyHomeAdModel) {
        emitTitle(advState.link)
        sendEvent(HomeAnalyticsEvent.AdvClicked(advState.id))
    }

    fun showServiceState(serviceState: LazyItem) {
        emitTitle(serviceState.link)
        sendEvent(HomeAnalyticsEvent.ServiceClicked(serviceState.id, serviceState.title))
    }

    fun emitTitle(value: String) {
        scope.launch {
            _events.emit(MyHomeServicesEvent.TitleEvent(value))
        }
    }

    private fun loadAds() {
        scope.launch {
            // runCatching swallows any failure, so a failed refresh leaves state as it was and
            // reports nothing.
            runCatching { adsRepository.refresh() }
        }
    }

    private fun loadServices() {
        scope.launch {
            runCatching { serviceRepository.refreshServices() }
        }
    }

    fun loadCategories() {
        scope.launch {
            runCatching { serviceRepository.refreshCategories() }
        }
    }

    fun observeContent() {
        // combine emits nothing until each of the three flows has emitted once, and after that any
        // single emission rebuilds the whole state.
        combine(
            serviceRepository.observeServiceItems(),
            adsRepository.getMessageFlow(),
            serviceRepository.observeBlobType(),
        ) { services, ads, blobType ->
            val visibleServices = services.filterNot { it.isCategory }
            // Each item goes to exactly one list: flagged items to categoryList and the rest to
            // serviceList.
            val categories = services.filter { it.isCategory }
            // A null ads value yields an empty ads list and, on the next line, an empty title.
            val adsItems = if (ads != null) ads.ads.map { MyHomeMappers2.toAdsModel(it) }.toImmutableList() else persistentListOf()
            val adsTitle = ads?.section?.title.orEmpty()

            state.update {
                it.copy(
                    categoryList = categories.map { MyHomeMappers2.toServiceModel(it) }.toImmutableList(),
                    serviceList = visibleServices.map { MyHomeMappers2.toServiceModel(it) }.toImmutableList(),
                    ads = adsItems,
                    adsTitle = adsTitle,
                    headerImage = blobType,
                )
            }
        }.launchIn(scope)
    }
}
