/*
 * Backs the subscriptions screen: it shows premium status and tariff price, tracks a Yandex Plus
 * subscription with its renewal switch and barcode, and streams the first advert for the
 * subscriptions menu section. Repository calls run in coroutines on the base class's scope. Their
 * results land in StateLiveData holders and one-shot LiveEvents for the screen. Completion
 * handlers always clear the loading flags. Construction subscribes to adverts and then asks the
 * ads repository to load them, while Yandex observation and user-detail loading start only when
 * the screen calls them.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import kotlinx.coroutines.flow.firstOrNull

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.dto.StatusYandexSubscriptionPlus
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.PremiumRepository
import uz.click.evo.data.repository.YandexRepository

class SubscriptionViewModel(
    private val barcodeQrRepository: BarcodeQrRepository,
    private val premiumRepository: PremiumRepository,
    private val yandexRepository: YandexRepository,
    private val interactor: SettingsStorageLegacy,
    userDetailStorageLegacy: UserDetailStorageLegacy,
    private val adsRepository: AdsRepository,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {
    /**
     * Guards sendTariffAnalytics so the sidebar view event is logged at most once per ViewModel
     * instance, whichever load path reaches it first.
     */
    private var isAnalyticsSent = false
    private val userDetailStorage = userDetailStorageLegacy

    val userDetailState = StateLiveData<PremiumStatusDto>()
    val yandexData = StateLiveData<YandexPlusDto?>()
    val trialEvent = LiveEvent<Boolean>()
    val yandexEvent = LiveEvent<YandexPlusDto>()
    val notActiveEvent = LiveEvent<Boolean>()
    val trialBlockedEvent = LiveEvent<Boolean>()
    val proceedEvent = LiveEvent<Boolean>()
    val barcodeLoading = StateLiveData<Boolean>()
    val renewalLoading = StateLiveData<Boolean>()
    val renewalEnabled = StateLiveData<Boolean>()
    var barcodeResult = LiveEvent<BarcodeQrResult>()
    /**
     * Mutable source behind adsState; it stays null until a non-empty advert list arrives.
     */
    val _adsState: MutableStateFlow<Advertise?> = MutableStateFlow(null)
    val adsState: StateFlow<Advertise?> get() = _adsState


    /**
     * The throwable is ignored; a barcode request that fails or finishes normally only turns the
     * spinner off.
     */
    private fun handleBarcodeError(it: Throwable?) {
        barcodeLoading.value = false
    }

    /**
     * Any non-null throwable clears the cached Yandex data, including the CancellationException
     * that invokeOnCompletion receives when the scope is cancelled.
     */
    private fun handleSettingsError(it: Throwable?) {
        Logger.tag("not_settings").log("error $it ")
        it?.let { yandexData.value = null }
        barcodeLoading.value = false
    }


    /**
     * Runs after both success and failure. For example, if saving renewEnabled = true throws, the
     * switch goes back to false and the spinner still stops.
     */
    private fun handleRenewalError(value: Boolean, it: Throwable?) {
        it?.let {
            // saving failed: switch back to the previous state
            renewalEnabled.value = !value
        }
        renewalLoading.value = false
    }


    init {
        init()
    }

    /**
     * Does nothing when no Yandex data or id is cached, or when the requested value already
     * matches, so repeated toggles to the same state send no request.
     */
    fun updateRenewal(renewEnabled: Boolean) {
        val currentYandex = yandexData.value ?: return
        val id = currentYandex.id ?: return
        if (yandexData.value?.renewal == renewEnabled) return
        scope.launch {
            renewalLoading.value = true
            yandexRepository.saveRenewal(
                id = id,
                isEnabled = renewEnabled
            )
            // The cached DTO is changed in place, so yandexData observers are not notified;
            // renewalEnabled carries the visible change.
            yandexData.value?.renewal = renewEnabled
            renewalEnabled.value = renewEnabled
        }.invokeOnCompletion {
            handleRenewalError(renewEnabled, it)
        }
    }

    /**
     * distinctUntilChanged skips repeated identical lists. An empty list leaves the previous
     * advert in place. Each new distinct list with at least one advert logs another widget view
     * event.
     */
    private fun loadSubscriptionAds() {
        adsRepository
            .observeAds(MenuSection.SUBSCRIPTIONS.type)
            .distinctUntilChanged()
            .onEach { ads ->
                ads.firstOrNull()?.run {
                    this@SubscriptionViewModel._adsState.update { Advertise.fromEntity(this) }
                    trackEvent(MainScreenEvent.MiniAdsWidgetEvent(analyticsViewVariable))
                }
            }
            .launchIn(scope)
    }

    private fun init() {
        loadSubscriptionAds()
        refreshSubscriptions()
    }

    /**
     * A TRIAL or NOT_ACTIVE status raises only its own flag event. Every other status sends the
     * whole DTO and syncs the renewal switch from it.
     */
    private fun dispatchYandex(yandexPlus: YandexPlusDto) {
        when (yandexPlus.status) {
            StatusYandexSubscriptionPlus.TRIAL -> trialEvent.value = true
            StatusYandexSubscriptionPlus.NOT_ACTIVE -> notActiveEvent.value = true
            else -> {
                yandexEvent.value = yandexPlus
                renewalEnabled.value = yandexPlus.renewal
            }
        }
    }


    /**
     * The spinner shows only when nothing is cached yet. Each emission hides it, fires the status
     * events and then replaces the cached value.
     */
    fun observeYandex() {
        scope.launch {
            if (yandexData.value == null)
                barcodeLoading.value = true

            yandexRepository.observe()
                .collect {
                    barcodeLoading.value = false
                    dispatchYandex(it)
                    yandexData.value = it
                }
        }.invokeOnCompletion {
            handleSettingsError(it)
        }
    }

    fun isInteractorAvailable(): Boolean {
        return interactor.isEnabledRegularPayment
    }

    /**
     * Status and tariffs are fetched concurrently and both are awaited. Price and description come
     * from the first tariff only. If either fetch throws, analytics is still sent once, with an
     * empty plan name.
     */
    fun loadUserDetails() {
        scope.launch {
            try {
                val premiumStatusDeferred: Deferred<PremiumStatusPlan> = async {
                    premiumRepository.fetchPremiumStatus()
                }
                val subscriptionsDeffered = async {
                    premiumRepository.fetchPremiumTariffs()
                }
                val premiumStatus = premiumStatusDeferred.await()
                val subscriptions = subscriptionsDeffered.await()
                val hazSub = subscriptions.firstOrNull()
                userDetailState.value = PremiumStatusDto(
                    premiumStatus.subscriptionStatus,
                    premiumStatus.subscription?.expireDate,
                    hazSub?.price,
                    expiration = premiumStatus.subscription?.header?.expiration,
                    description = hazSub?.header?.description
                )
                sendTariffAnalytics(premiumStatus.subscription?.name.orEmpty())
            } catch (e: Exception) {
                sendTariffAnalytics("")
                return@launch
            }
        }
    }

    /**
     * Shows a non-premium state with the given plan name and the first tariff's price. If the
     * fetch fails, the cached state set earlier is left as it is.
     */
    fun loadLegacyPlan(planName: String?) {
        scope.launch {
            val subscriptions = try {
                premiumRepository.fetchPremiumTariffs()
            } catch (e: Exception) {
                return@launch
            }
            try {
                val hazSub = subscriptions.firstOrNull()
                userDetailState.value = PremiumStatusDto(
                    false,
                    planName,
                    hazSub?.price,
                    description = hazSub?.header?.description
                )
            } catch (e: Exception) {
                return@launch
            }
        }
    }

    /**
     * A trial blocks access. A non-empty errorNote triggers a new barcode instead of proceeding.
     */
    fun checkYandexAccess() {
        val currentYandex = yandexData.value ?: return
        when {
            currentYandex.status == StatusYandexSubscriptionPlus.TRIAL -> trialBlockedEvent.value =
                true

            currentYandex.errorNote.isNotEmpty() -> generateBarcode()
            else -> proceedEvent.value = true
        }
    }

    fun trackEvent(event: AnalyticsEvent) = analyticsManager.logEvent(event)

    /**
     * With no argument the event carries the text "null", as on the non-premium path of
     * loadStoredUserDetails.
     */
    fun sendTariffAnalytics(planName: String? = null) {
        if (!isAnalyticsSent) {
            trackEvent(MainScreenEvent.SidebarSubscriptionsView(planName ?: "null"))
            isAnalyticsSent = true
        }
    }

    fun updateInteractorStatus(status: Boolean) {
        interactor.isEnabledRegularPayment = status
    }

    fun refreshSubscriptions() {
        scope.launch {
            adsRepository.loadAds(MenuSection.SUBSCRIPTIONS.type)
        }
    }

    /**
     * Stored values are shown at once, before any network result. The stored expiry value becomes
     * the second DTO field here and the plan name for loadLegacyPlan.
     */
    fun loadStoredUserDetails() {
        val confirmed = userDetailStorage.isPremium
        val fee = userDetailStorage.premiumPrice
        val currency = userDetailStorage.premiumExpDate
        userDetailState.value = PremiumStatusDto(confirmed, currency, fee)
        when (confirmed) {
            true -> {
                loadUserDetails()
            }

            else -> {
                loadLegacyPlan(currency)
                sendTariffAnalytics()
            }
        }
    }

    /**
     * Requires a cached barcode prefix; the requested value is that prefix with suffix appended,
     * and the default empty suffix sends the prefix alone.
     */
    fun generateBarcode(suffix: String = "") {
        val currentYandex = yandexData.value ?: return
        val prefix = currentYandex.barcode ?: return
        barcodeLoading.value = true
        scope.launch {
            val result = barcodeQrRepository.loadBarcodeQr(prefix + suffix)
            barcodeResult.value = result
        }.invokeOnCompletion {
            handleBarcodeError(it)
        }
    }

    companion object

}
