package uz.myid.android.sdk

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.Category
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.repository.PaymentRepository

/**
 * The search/list engine shared by the merchant service lists (MerchantServiceViewModel,
 * ServiceListViewModel): one screen state, a search job restarted on every query change, a
 * category load restarted on every category change, and a UI event flow. Written from the two
 * subclasses' overrides and calls; the subclasses give the repositories and the jobs.
 */
abstract class BaseMerchantViewModel(
    heldRequestOtpVerification: HeldRequestOtpVerification? = null,
) : BaseViewModel(heldRequestOtpVerification) {

    abstract val paymentRepository: PaymentRepository
    abstract val merchantServiceSearchRepository: MerchantServiceSearchRepository
    abstract val merchantServicesRepository: MerchantServicesRepository
    abstract val menuV2Repository: MenuV2Repository
    abstract val assetManager: AssetManager2
    abstract val categoryRepository: FlagRepository

    abstract val stateFlow: MutableStateFlow<MerchantServiceUiState>

    private val uiEvents = MutableSharedFlow<UiEvent>()
    val uiEventFlow: SharedFlow<UiEvent> = uiEvents.asSharedFlow()

    private var searchJob: Job? = null
    private var categoryJob: Job? = null
    private var phoneJob: Job? = null

    abstract fun mapMerchant(service: ServiceMerchant, images: Array<String>): MerchantServiceItemUiState

    /** Shows a loaded list of services, mapped with the names of the bundled service icons. */
    suspend fun showServices(services: List<ServiceMerchant>) {
        val images = assetManager.listServices().first()
        stateFlow.update { it.copy(services = services.map { service -> mapMerchant(service, images) }) }
    }

    /** Shows the loaded categories, mapped with the bundled category icons of the theme's folder. */
    suspend fun showCategories(categories: List<Category>) {
        val assets = assetManager.listCategories().first()
        val folder = assetManager.categoryFolder().first()
        stateFlow.update { it.copy(categories = categories.map { category -> CategoryMapper.toCategoryEntity(category, assets, folder) }) }
    }

    /** Starts the search of the query; the engine cancels the previous one first. */
    abstract fun createSearchJob(query: String): Job

    /** Loads the selected category's services. */
    abstract fun getPaymentJob(): Job

    open fun getPrimaryJob(): Job = getPaymentJob()

    open fun createRefreshSearchJob(): Job = createSearchJob(stateFlow.value.searchText)

    open fun createPhoneJob(phone: String): Job? = null

    open fun getSecondaryFlow(): Any? = null

    open fun getCategoryFlow(): Any? = null

    /** A category was picked; the subclasses log or route it. */
    open fun updateCount(categoryId: Int) {}

    fun logEvent(event: AnalyticsEvent) = sendEvent(event)

    fun sendUiEvent(event: UiEvent) {
        scope.launch { uiEvents.emit(event) }
    }

    fun search(query: String) {
        stateFlow.update { it.copy(searchText = query, isSearchMode = query.isNotEmpty()) }
    }

    fun clearSearch() = search("")

    fun setMaintenanceDialogVisible(visible: Boolean) {
        stateFlow.update { it.copy(isMaintenanceDialogVisible = visible) }
    }

    fun showPermissionRationale() {
        stateFlow.update { it.copy(isPermissionDeniedDialogVisible = true) }
    }

    fun hidePermissionDeniedDialog() {
        stateFlow.update { it.copy(isPermissionDeniedDialogVisible = false) }
    }

    fun onPhoneNumberChange(phone: String) = updatePhone(phone)

    /** A category picked on the list: it becomes the selected one (observeSelection loads it). */
    fun onCategoryClick(categoryId: Int) {
        stateFlow.update { it.copy(categoryId = categoryId) }
        updateCount(categoryId)
    }

    /** Back leaves the search first; only then does the screen itself close. */
    fun canHandleBack(): Boolean = stateFlow.value.isSearchMode

    fun onBack() = clearSearch()

    fun setDialogVisible(visible: Boolean) {
        stateFlow.update { it.copy(isMaintenanceDialogVisible = visible) }
    }

    fun initModes(isFavoriteMode: Boolean, isAutoPayMode: Boolean) {
        stateFlow.update { it.copy(isFavoriteMode = isFavoriteMode, isAutoPayMode = isAutoPayMode) }
    }

    fun updatePhone(phone: String) {
        stateFlow.update { it.copy(phoneNumber = phone) }
        phoneJob?.cancel()
        phoneJob = createPhoneJob(phone)
    }

    /** Every change of the selected category restarts its load. */
    fun observeSelection() {
        stateFlow.map { it.categoryId }
            .distinctUntilChanged()
            .onEach { categoryId ->
                categoryJob?.cancel()
                if (categoryId != null) {
                    categoryJob = getPaymentJob()
                }
            }
            .launchIn(scope)
    }

    /** Every change of the query restarts the search; an empty query only cancels it. */
    fun observeFilters() {
        stateFlow.map { it.searchText }
            .distinctUntilChanged()
            .onEach { query ->
                searchJob?.cancel()
                if (query.isNotEmpty()) {
                    searchJob = createSearchJob(query)
                }
            }
            .launchIn(scope)
    }

    /** Keeps the selected category loaded again after the first load (a refresh of the list). */
    fun saveSelection() {
        if (stateFlow.value.categoryId != null) {
            categoryJob?.cancel()
            categoryJob = getPrimaryJob()
        }
    }

    fun observeCategories() = saveSelection()

    fun observeMerchantFlows() = saveSelection()

    fun refreshSearch() {
        searchJob?.cancel()
        searchJob = createRefreshSearchJob()
    }
}
