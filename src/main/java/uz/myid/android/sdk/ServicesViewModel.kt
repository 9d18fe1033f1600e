/*
 * Drives the merchant services screen from one MutableStateFlow of MerchantServiceUiState, which
 * starts in loading state with categories shown and the night-mode flag read once at construction.
 * The init block starts the category fetch and the selection, category, filter and merchant-flow
 * observers, then seeds an empty phone. The overridden job factories load a category's services,
 * payment services, search results or phone matches. Each reads the category id, and for search
 * the text, from the current state and passes the result to showServices. One-off signals go out
 * through a shared flow of OfflineMerchantEvent values.
 */
package uz.myid.android.sdk

import uz.click.evo.data.repository.PaymentRepository

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.ServiceMerchant

class ServicesViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    override val assetManager: AssetManager2,
    override val paymentRepository: PaymentRepository,
    override val menuV2Repository: MenuV2Repository,
    override val merchantServicesRepository: MerchantServicesRepository,
    override val merchantServiceSearchRepository: MerchantServiceSearchRepository,
    override val categoryRepository: FlagRepository,
    featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseMerchantViewModel(heldRequestOtpVerification) {

    /**
     * The feature flag is read only here, so a later change to it does not reach this state while
     * the view model lives.
     */
    private val state = MutableStateFlow(
        MerchantServiceUiState(
            isLoading = true,
            isServicesNightModeEnabled = featureFlagsChecker.getServicesNightMode(),
            isSearchMode = false,
            showCategories = true,
        )
    )

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects is
     * dropped, and an emit with collectors suspends until they take it.
     */
    private val eventFlow = MutableSharedFlow<OfflineMerchantEvent>()

    val events = eventFlow.asSharedFlow()

    init {
        fetchCategories()
        observeSelection()
        saveSelection()
        observeCategories()
        observeFilters()
        observeMerchantFlows()
        updatePhone("")
    }

    fun fetchCategories() {
        scope.launch {
            // Any failure of the fetch is caught by runCatching and the result is discarded, so
            // the data can only reach the screen through flagFlow.
            runCatching {
                categoryRepository.fetchFlag(false)
            }
        }
    }

    override fun updateCount(categoryId: Int) {
        // The event goes out on viewModelScope while sendUiEvent runs at once, so OpenCategory can
        // be sent before CategoryChanged is delivered.
        viewModelScope.launch {
            eventFlow.emit(OfflineMerchantEvent.CategoryChanged)
        }
        sendUiEvent(UiEvent.OpenCategory(categoryId))
    }

    /**
     * The getter calls flagFlow(false) again on each access, with the same false that
     * fetchCategories passes.
     */
    val merchantFlow
        get() = categoryRepository.flagFlow(false)
    override fun getSecondaryFlow(): MerchantServiceSearchRepository = merchantServiceSearchRepository
    override fun getCategoryFlow() = menuV2Repository.observeCategories(true)

    override val stateFlow: MutableStateFlow<MerchantServiceUiState>
        get() = state

    /**
     * Every call launches a new fetch coroutine; the loaded list clears the loading flag.
     */
    override fun getPrimaryJob(): Job =
        scope.launch {
            state.update { it.copy(isLoadingMode = true) }
            val categoryId = state.value.categoryId
            // With no category selected nothing is loaded, but isLoadingMode still flips to true
            // and back to false.
            if (categoryId != null) showServices(merchantServicesRepository.loadServices(categoryId, false))
            state.update { it.copy(isLoadingMode = false) }
        }

    /**
     * As with getPrimaryJob, each call starts a new payment-services fetch.
     */
    override fun getPaymentJob(): Job =
        scope.launch {
            state.update { it.copy(isLoadingMode = true) }
            val categoryId = state.value.categoryId
            // The same steps as getPrimaryJob, except that the list comes from
            // loadPaymentServices.
            if (categoryId != null) showServices(merchantServicesRepository.loadPaymentServices(categoryId, false))
            state.update { it.copy(isLoadingMode = false) }
        }

    override fun createSearchJob(query: String): Job = scope.launch {
        // Category and search text are read when the coroutine runs, so the state must already
        // hold the new text before this job is started.
        val categoryId = stateFlow.value.categoryId
        val searchText = stateFlow.value.searchText
        showServices(merchantServiceSearchRepository.search(categoryId, false, searchText, false))
    }

    override fun createPhoneJob(phone: String): Job = scope.launch {
        // If the previous job is cancelled before a new one starts, this 300 ms pause lets a quick
        // run of phone updates end in a single search.
        delay(300)

        val categoryId = stateFlow.value.categoryId
        showServices(merchantServiceSearchRepository.search(
            menuId = categoryId,
            hideMaintenance = false,
            query = phone,
            isOffline = false,
        ))
    }

    /** The screen's actions are logged. */
    fun onAction(action: ServiceScreenAction) = logEvent(action)

    /**
     * Tag colours are turned off for every merchant mapped on this screen.
     */
    override fun mapMerchant(service: ServiceMerchant, images: Array<String>) =
        ServiceMerchantMapper.toUiState(service, images, useTagColors = false)

}
