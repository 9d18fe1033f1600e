/*
 * Drives a merchant-service list screen: it keeps a MerchantServiceUiState in stateFlow and sends
 * one-off navigation and dialog requests through eventFlow. The state is built at construction
 * with the stored phone number, read synchronously from the settings store, and the init block
 * then starts the inherited observers. Search queries and phone input both go through
 * createPhoneJob, which waits 300 ms and then searches within the current category. getPaymentJob
 * and retry reload that category's services. handleServiceClick turns each click into one outcome,
 * either a dialog flag in the state or an event.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.datastore.SettingsDataStore

class ServiceListViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    override val assetManager: AssetManager2,
    override val paymentRepository: PaymentRepository,
    menuV2Repository: MenuV2Repository,
    merchantServicesRepository: MerchantServicesRepository,
    merchantServiceSearchRepository: MerchantServiceSearchRepository,
    override val categoryRepository: FlagRepository,
    private val settingsDataStore: SettingsDataStore,
    featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseMerchantViewModel(
    heldRequestOtpVerification,
) {
    override val menuV2Repository = menuV2Repository
    override val merchantServicesRepository = merchantServicesRepository
    override val merchantServiceSearchRepository = merchantServiceSearchRepository


    /**
     * The screen starts in loading state; isServicesGone is read from the feature flag once, here,
     * and is not re-read later.
     */
    override val stateFlow = MutableStateFlow(
        MerchantServiceUiState(
            clipboardText = runBlocking {
                // runBlocking holds the constructing thread until the settings store emits its
                // first phone number; a null result becomes an empty string.
                settingsDataStore.phoneNumber.first()
            } ?: "",
            isLoading = true,
            isServicesGone = featureFlagsChecker.isServicesGoneEnabled()
        )
    )

    /**
     * Built with default settings (no replay, no buffer): an event emitted while nothing collects
     * eventFlow is dropped.
     */
    private val events = MutableSharedFlow<OfflineMerchantEvent>()

    val eventFlow: SharedFlow<OfflineMerchantEvent> = events.asSharedFlow()


    /**
     * Must stay below stateFlow: initializers run in textual order, so updatePhone reads the state
     * built above.
     */
    init {
        observeSelection()
        observeFilters()
        observeMerchantFlows()
        updatePhone(stateFlow.value.phoneNumber)
    }


    override fun mapMerchant(
        service: ServiceMerchant,
        images: Array<String>
    ): MerchantServiceItemUiState {
        // Each image string is passed as a tag, and tag colours are always turned on for this
        // list.
        return ServiceMerchantMapper.toUiState(
            source = service,
            tags = images,
            useTagColors = true
        )

    }

    /**
     * Each call returns a new parentless Job that is not tied to scope or viewModelScope.
     */
    fun createSearchJob(): CompletableJob = Job()

    /**
     * Text search and phone input share one path, so both get the same delay and offline search.
     */
    override fun createSearchJob(query: String): Job = createPhoneJob(query)

    fun createFilterJob(): CompletableJob = Job()

    fun getMerchantFlow() = categoryRepository.flagFlow(false)
    override fun getCategoryFlow() = menuV2Repository.observeCategories(true)

    override fun createPhoneJob(phone: String): Job = scope.launch {
        // If a caller cancels this job within the 300 ms, the search below never runs, so only the
        // latest of rapid inputs reaches the repository.
        delay(300L)
        // categoryId is read after the delay, so a category changed during the wait is the one
        // searched; maintenance services are kept in the results.
        showServices(merchantServiceSearchRepository.search(
            menuId = stateFlow.value.categoryId,
            hideMaintenance = false,
            query = phone,
            isOffline = true
        ))
    }

    override fun getPaymentJob(): Job = scope.launch {
        // With no category selected, nothing is loaded. retry then does nothing either.
        val menuId = stateFlow.value.categoryId ?: return@launch
        // Unlike search, this load passes isOffline = false.
        showServices(merchantServicesRepository.loadServices(menuId, isOffline = false))
    }


    private fun openWebView(url: String?) {
        // A null url emits nothing.
        if (url != null) {
            scope.launch {
                events.emit(OfflineMerchantEvent.OpenWebView(url))
            }
        }
    }

    private fun emitEvent(event: OfflineMerchantEvent) {
        // Launched so that callers don't suspend while emit waits for subscribers to take the
        // event.
        scope.launch {
            events.emit(event)
        }
    }

    fun copyClipboardValue() {
        val phoneNumber = stateFlow.value.getFullPhoneNumber()
        emitEvent(OfflineMerchantEvent.CopyClipboardValue(phoneNumber))
    }

    fun showLoadingState() {
        sendUiEvent(UiEvent.ShowLoading())
        // Sends the same QR event as openQrPayment, after asking the UI to show loading.
        emitEvent(OfflineMerchantEvent.OpenQrPayment(true))
    }

    fun openQrPayment() {
        emitEvent(OfflineMerchantEvent.OpenQrPayment(true))
    }


    fun openOfflineService(service: MerchantServiceItemUiState) {
        emitEvent(
            OfflineMerchantEvent.OpenOfflineService(
                service.serviceMerchant.id,
                service.serviceMerchant.image
            )
        )
    }

    override fun updateCount(categoryId: Int) {
        // Runs on viewModelScope, unlike the other emitters, which use scope.
        viewModelScope.launch {
            events.emit(OfflineMerchantEvent.CategoryClicked)
        }
        sendUiEvent(UiEvent.OpenCategory(categoryId))
    }

    fun setLoading2(visible: Boolean) {
        // Sets the offline-not-available dialog flag, which is the fallback outcome of
        // handleServiceClick.
        stateFlow.update { it.copy(isNotAvailableAtOfflineDialogVisible = visible) }
    }

    fun setQrVisible(visible: Boolean) {
        // Sets the update-required dialog flag, used when a service's apiVersion is above 7.
        stateFlow.update { it.copy(isShouldUpdateDialogVisible = visible) }
    }


    /** The container's refresh: the selected category's services are loaded again. */
    fun retry() {
        getPaymentJob()
    }

    fun isServiceAvailable(): Boolean =
        stateFlow.value.hasSearchOrCategory()

    /**
     * Обрабатывает клик по карточке сервиса и генерирует соответствующие события
     *
     * Правила обработки (в порядке приоритета):
     * 1. Если сервис на обслуживании → показать диалог недоступности
     * 2. Если есть webViewUrl → открыть WebView
     * 3. Если apiVersion > 7 → показать диалог "требуется обновление"
     * 4. Если сервис доступен офлайн и только по QR → открыть QR платеж
     * 5. Если сервис доступен офлайн → открыть офлайн-сервис
     * 6. Иначе → показать диалог недоступности в офлайн-режиме
     */
    fun handleServiceClick(service: MerchantServiceItemUiState) {
        // Branches are tried top to bottom and the first match wins. For example, a service under
        // maintenance that also has a webViewUrl shows only the maintenance dialog. An offline
        // service with apiVersion 8 gets the update dialog and is not opened.
        when {
            // Правило 1: Сервис временно недоступен (maintenance)
            service.maintenance -> {
                setMaintenanceDialogVisible(true)
            }

            // Правило 2: Есть прямой WebView URL — открываем его напрямую
            service.serviceMerchant.webViewUrl != null -> {
                openWebView(service.serviceMerchant.webViewUrl)
            }

            // Правило 3: API версия выше 7 требует обновления приложения
            service.serviceMerchant.apiVersion > 7 -> {
                // apiVersion 8 lands here, while 7 falls through to the offline checks.
                setQrVisible(true)
            }

            // Правило 4: Офлайн-сервис, доступный только через QR
            service.serviceMerchant.offlineAvailable
                    && service.serviceMerchant.qrOnly == true -> {
                openQrPayment()
            }

            // Правило 5: Офлайн-сервис открываем напрямую
            service.serviceMerchant.offlineAvailable -> {
                openOfflineService(service)
            }

            // По умолчанию: сервис недоступен в офлайн-режиме
            else -> {
                // Reached when there is no maintenance, no webViewUrl, apiVersion 7 or lower, and
                // offlineAvailable is false.
                setLoading2(true)
            }
        }
    }
}
