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
    override val analyticsManager: AnalyticsManager,
    private val assetManager: AssetManager,
    private val paymentRepository: PaymentRepository,
    private val menuV2Repository: MenuV2Repository,
    private val merchantServicesRepository: MerchantServicesRepository,
    private val merchantServiceSearchRepository: MerchantServiceSearchRepository,
    val categoryRepository: CategoryRepository,
    featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification,
) : BaseMerchantViewModel(heldRequestOtpVerification) {

    /**
     * Starts in loading state with categories shown and search off. The night-mode flag is read
     * once here, since featureFlagsChecker is not kept.
     */
    private val state = MutableStateFlow(
        MerchantServiceUiState(
            isLoading = true,
            isServicesNightModeEnabled = featureFlagsChecker.getServicesNightMode(),
            isSearchMode = false,
            showCategories = true,
        )
    )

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

    /**
     * runCatching discards any failure from loading, so a failed load reaches neither state nor
     * events.
     */
    fun fetchCategories() {
        launchScope.launch {
            runCatching {
                categoryRepository.loadCategories(false)
            }
        }
    }

    override fun updateCount(categoryId: Int) {
        // eventFlow has no replay, so this event is dropped when nothing is collecting events.
        viewModelScope.launch {
            eventFlow.emit(OfflineMerchantEvent.CategoryChanged)
        }
        handleUiEvent(UiEvent.CategorySelected(categoryId, false))
    }

    override val flowSource get() = assetManager
    override val merchantFlow
        get() = categoryRepository.flagFlow(false)
    override val repository: MenuV2Repository get() = menuV2Repository
    override val secondaryFlow: MerchantServiceSearchRepository get() = merchantServiceSearchRepository
    override val merchantRepository: MerchantServicesRepository get() = merchantServicesRepository
    override val categoryFlow
        get() = repository.menuFlow()

    override val stateFlow: MutableStateFlow<MerchantServiceUiState>
        get() = state

    /**
     * This is a getter, not a stored job: every read launches a new fetch coroutine.
     */
    override val primaryJob: Job
        get() = launchScope.launch {
            state.update { it.copy(isLoadingMode = true) }
            val categoryId = state.value.categoryId
            if (categoryId == null) return@launch
            merchantServicesRepository.fetchServices(categoryId, false)
        }

    /**
     * As with primaryJob, each read starts a new payment-services fetch.
     */
    override val paymentJob: Job
        get() = launchScope.launch {
            state.update { it.copy(isLoadingMode = true) }
            val categoryId = state.value.categoryId
            if (categoryId == null) return@launch
            merchantServicesRepository.fetchPaymentServices(categoryId, false)
        }

    /**
     * categoryId and searchText are read once when the job starts. A null categoryId is passed to
     * search unchanged.
     */
    override fun createSearchJob(): Job = launchScope.launch {
        val categoryId = stateFlow.value.categoryId
        val searchText = stateFlow.value.searchText
        merchantServiceSearchRepository.search(categoryId, false, searchText)
    }

    override fun createPhoneJob(phone: String): Job = launchScope.launch {
        // A job cancelled within these 300 ms sends no request, so cancelling the previous job on
        // each phone edit leaves only the latest one searching.
        delay(300)

        val categoryId = stateFlow.value.categoryId
        merchantServiceSearchRepository.searchByQuery(
            categoryId = categoryId,
            isEnabled = false,
            phone = phone,
            forSearch = false,
        )
    }

    override fun mapMerchant(service: ServiceMerchant, images: Array<String>) =
        ServiceMerchantMapper.map(service, images, isCompact = false)

}
