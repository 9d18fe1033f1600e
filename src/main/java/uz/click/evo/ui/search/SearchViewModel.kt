/*
 * Backs a search screen by turning typed text into lists of services and merchants, and turning
 * taps on those items into one-shot events the screen reacts to. search() is the entry point for
 * results: queries of three or more characters search merchants and services, while shorter ones
 * show a default list that is loaded once and then reused from cachedResults. Each tap handler
 * checks its item in a fixed order and sets just one event field, so the first matching condition
 * wins. Loads run as coroutines from scope(), and a new query cancels the job held for the
 * previous one.
 */
package uz.click.evo.ui.search

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import interactor.SearchInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.data.local.dto.mainsearch.SearchHeaderDto
import uz.click.evo.data.local.dto.mainsearch.SearchHeaderType
import uz.click.evo.data.local.dto.menu.MenuService
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.myid.android.sdk.FeedbackApi
import uz.click.evo.core.base.LoggingManager
import uz.myid.android.sdk.AppState
import uz.myid.android.sdk.AppEventAnalytics
import com.app.basemodule.utils.lang.Lingver

class SearchViewModel(
    private val menuServiceRepository: FeedbackApi,
    private val userDetailStorage: UserDetailStorage,
    private val interactor: SearchInteractor,
    private val loggingManager: LoggingManager,
    private val appState: AppState,
    private val appEventAnalytics: AppEventAnalytics,
) : BaseViewModel(loggingManager) {
    /**
     * Holds the most recent search or default-list load so the next call to search() can cancel it
     * before its results arrive.
     */
    private var searchJob: Job? = null
    /**
     * Default list shown for queries under three characters, reused on later short queries instead
     * of loading again.
     */
    var cachedResults: MutableList<Any>? = null
    var latitude: Double? = null
    var longitude: Double? = null

    val searchResults: SingleLiveEvent<List<Any>> = SingleLiveEvent()
    val webViewUrlLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val merchantSelected: SingleLiveEvent<ServiceMerchant> = SingleLiveEvent()

    val indoorServiceSelected: SingleLiveEvent<IndoorService> = SingleLiveEvent()
    val updateRequired: SingleLiveEvent<Unit> = SingleLiveEvent()

    // only qrOnly == true
    val merchantIdSelected: SingleLiveEvent<Long> = SingleLiveEvent()
    val maintenanceMerchant: SingleLiveEvent<Unit> = SingleLiveEvent()
    val maintenanceIndoor: SingleLiveEvent<Unit> = SingleLiveEvent()
    val unsupportedMerchant: SingleLiveEvent<Unit> = SingleLiveEvent()
    val indoorServiceOpened: SingleLiveEvent<IndoorService> = SingleLiveEvent()
    val queryEmptyState: MutableLiveData<Boolean> = MutableLiveData()
    val emptyState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val identificationRequired: SingleLiveEvent<String> = SingleLiveEvent()
    val fraudTitle: SingleLiveEvent<String> = SingleLiveEvent()
    val urlSelected = SingleLiveEvent<String>()

    /**
     * Both values are read once when the view model is created and are passed to every service
     * load.
     */
    val theme = if (appState.isDarkMode) "dark" else "light"
    val language = Lingver.getInstance().getLanguage()

    init {
        emptyState.value = false
    }

    private val isUserFraud: Boolean
        get() = userDetailStorage.isFraud

    /**
     * A null stored value counts as not identified.
     */
    val isUserIdentified: Boolean
        get() = userDetailStorage.isIdentified ?: false

    /**
     * Runs for every menu tap, whatever event the tap ends in.
     */
    private fun trackServiceOpen(serviceId: String) {
        scope().launch {
            menuServiceRepository.fetchCards(serviceId)
        }
    }

    /**
     * Maintenance wins over everything; an item opens directly only if it has a version and is not
     * QR-only, and every other item goes to indoorServiceSelected.
     */
    fun onIndoorServiceSelected(item: IndoorService) {
        if (item.maintenance) {
            maintenanceIndoor.call()
        } else if (item.version != null && !item.qrOnly) {
            indoorServiceOpened.value = item
        } else {
            indoorServiceSelected.value = item
        }
    }

    /**
     * Fraud is checked before identification, so a service needing both, tapped by a fraud-flagged
     * and unidentified user, sets only fraudTitle. The analytics event is logged whenever the
     * service has a non-empty value, even if the tap is then blocked.
     */
    fun onMenuServiceClick(menuService: MenuService) {
        trackServiceOpen(menuService.id)
        val isIdentificationRequired = menuService.isIdentificationRequired && !isUserIdentified
        val isFraudCheck = menuService.isFraudCheck && isUserFraud
        val analyticsVariable = menuService.analyticsVariable
        if (!analyticsVariable.isNullOrEmpty()) {
            appEventAnalytics.logEvent(analyticsVariable)
        }
        if (isFraudCheck) {
            fraudTitle.value = menuService.title
        } else if (isIdentificationRequired) {
            identificationRequired.value = menuService.title
        } else {
            urlSelected.value = menuService.url
        }
    }

    /**
     * Does nothing for a merchant without a web view URL.
     */
    fun handleWebViewMerchant(item: ServiceMerchant) {
        if (item.webViewUrl == null) { return }
        webViewUrlLiveData.value = item.webViewUrl ?: ""
    }

    fun search(text: String) {
        val queryText = text
        // The query-empty flag is posted before any length check, so even an empty query updates
        // it.
        queryEmptyState.postValue(queryText.isEmpty())

        searchJob?.cancel()
        emptyState.postValue(false)
        // For example, "ab" shows the default list, while "abc" starts a real search.
        if (queryText.length >= 3) {
            searchJob = scope().launch {
                val searchResult = arrayListOf<Any>()
                // Merchants are fetched first and services second, one after the other, yet
                // services are placed first in the combined list.
                val merchants = interactor.searchMerchants(queryText, latitude, longitude)
                val services = interactor.searchServices(queryText, theme, language)
                searchResult.addAll(services)
                searchResult.addAll(merchants)
                // Signals the empty state only when both searches return nothing.
                emptyState.value = searchResult.isEmpty()
                searchResults.value = searchResult
            }
        } else {
            if (cachedResults != null) {
                searchResults.value = cachedResults
            } else
                searchJob = scope().launch {
                    // cachedResults is set only after the loads finish, so a load that is
                    // cancelled leaves it unset and the next short query loads the list again.
                    val results = ArrayList<Any>()
                    val indoorDeferred = async { interactor.getIndoorServices(latitude, longitude) }
                    val menuServicesDeferred = async { interactor.getMenuServices(theme, language) }
                    val indoorServices = indoorDeferred.await()
                    val menuServices = menuServicesDeferred.await()
                    // The service header is added only when there are menu services, and indoor
                    // services follow without a header of their own.
                    if (menuServices.isNotEmpty()) {
                        results.add(SearchHeaderDto(SearchHeaderType.SERVICE))
                        results.addAll(menuServices)
                    }
                    results.addAll(indoorServices)
                    cachedResults = results
                    searchResults.value = results
                }
        }
    }

    /**
     * Checks run in order: maintenance, then web view URL, then API version, then QR-only, then
     * version. For example, apiVersion 8 triggers updateRequired, while 7 moves on to the QR-only
     * check.
     */
    fun onMerchantClick(item: ServiceMerchant) {
        if (item.maintenance) {
            maintenanceMerchant.call()
        } else if (item.webViewUrl != null) {
            handleWebViewMerchant(item)
        } else {
            if (item.apiVersion > 7) {
                updateRequired.call()
            } else {
                if (item.qrOnly == true) {
                    merchantIdSelected.value = item.id
                } else {
                    if(item.version != null) {
                        merchantSelected.value = item
                    } else {
                        // Reached by a merchant with no web view URL, apiVersion 7 or lower, not
                        // QR-only, and no version.
                        unsupportedMerchant.call()
                    }
                }
            }
        }
    }

    companion object
}
