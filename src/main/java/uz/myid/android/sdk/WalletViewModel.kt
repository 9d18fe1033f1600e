/*
 * Backs a wallet screen: observeRates streams the rate for the stored status into rateState, while
 * getCardAccountId and loadAccountByDate fetch account ids in viewModelScope. Both loaders set
 * loadingState true first and clear it in invokeOnCompletion, so it resets whether the job
 * succeeds, fails or is cancelled. Callers set urlTemplate and fromCard before selectAccount, and
 * call setSelectedDate before loadAccountByDate. One-shot results go out through SingleLiveEvent
 * fields.
 */
package uz.myid.android.sdk

import uz.click.evo.utils.livedata.SingleLiveEvent

import uz.click.evo.data.repository.WalletRepository

import androidx.lifecycle.viewModelScope

import java.net.URLDecoder
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uz.click.evo.data.local.entity.WalletRate

class WalletViewModel(
    private val cardsRepository: ApiService5,
    private val walletRepository: WalletRepository,
    private val loggingManager: ExceptionHandler,
    private val settingsStorage: UserPreferences,
    private val userDetailStorage: ReceiptFields,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    /**
     * Midnight UTC of the picked day; null until setSelectedDate runs.
     */
    var selectedDate = StateLiveData<Calendar>()
        private set

    val accountIdLiveData = SingleLiveEvent<Long>()
    val loadingState = StateLiveData<Boolean>()
    val rateState = StateLiveData<WalletRate>()
    val firstLaunchEvent = SingleLiveEvent<Boolean>()
    val bodyLiveData = SingleLiveEvent<String>()
    val cardAccountId = SingleLiveEvent<Long>()
    val selectedAccountId = SingleLiveEvent<Long>()
    val emptyUrlEvent = SingleLiveEvent<Boolean>()
    val urlLiveData = SingleLiveEvent<String>()

    /**
     * Target URL, possibly URL-encoded, that may hold an {account_id} placeholder; read by
     * selectAccount and applyAccountId.
     */
    var urlTemplate: String? = null
    var fromCard: Boolean = false

    fun observeRates() {
        viewModelScope.launch {
            try {
                walletRepository.rateFlow(userDetailStorage.status.orEmpty())
                    .collect { selectedRate ->
                        rateState.value = selectedRate
                    }
            } catch (error: Exception) {
                // errors are ignored
            }
        }
    }

    override val repository: SystemInteractor get() = systemInteractor


    fun setSource(body: String) {
        bodyLiveData.n(body)
    }

    fun getCardAccountId() {
        loadingState.value = true
        viewModelScope.launch {
            try {
                cardsRepository.loadFavorites()
                // Takes only the first list the repository flow emits after loadFavorites, and
                // posts the account of the first card of the default type; nothing is posted if
                // none matches.
                cardsRepository.getRepository().first()
                    .firstOrNull { it.cardType == CardTypes.defaultType() }
                    ?.let { cardAccountId.n(it.accountId) }

            } catch (e: java.lang.Exception) {
                Logger4.error("create_wallet").log("error $e")
            }
        }.invokeOnCompletion {
            hideLoadingOnCreateError(it)
        }
    }

    /**
     * Card mode wins: the id goes back through selectedAccountId; otherwise it is built into
     * urlTemplate, or emptyUrlEvent fires when there is no template.
     */
    fun selectAccount(accountId: Long) {
        if (fromCard) {
            selectedAccountId.n(accountId)
        } else if (!urlTemplate.isNullOrEmpty()) {
            applyAccountId(accountId)
        } else {
            emptyUrlEvent.n(true)
        }

    }

    fun applyAccountId(accountId: Long) {
        urlTemplate?.let {
            if (it.isNotEmpty()) {
                // Example: template a=1&id={account_id} with id 42 becomes a=1&id=42; the
                // placeholder is looked for in the decoded text, and the decoded text is what gets
                // posted.
                val decodedTemplate = URLDecoder.decode(it, "UTF-8")
                val newUrl = if (decodedTemplate.contains("={account_id}")) {
                    decodedTemplate.replace("={account_id}", "=$accountId")

                } else {
                    // Without a placeholder, the still-encoded original template is handed to
                    // appendQueryParam, not the decoded one.
                    StringUtils.appendQueryParam(it, "account_id", accountId.toString())
                }
                urlLiveData.n(newUrl)
            }
        }
    }


    fun loadAccountByDate() {
        loadingState.value = true
        viewModelScope.launch {
            try {
                // the repository expects the date in seconds
                val account = walletRepository.fetchAccountByDate(selectedDate.value!!.timeInMillis / 1000)
                accountIdLiveData.n(account.accountId)
            } catch (e: java.lang.Exception) {
                Logger4.error("load_account_by_date").log("error $e")
            }
        }.invokeOnCompletion {
            hideLoadingOnDateError(it)
        }
    }

    private fun hideLoadingOnDateError(it: Throwable?) {
        loadingState.value = false
    }
    private fun hideLoadingOnCreateError(it: Throwable?) {
        loadingState.value = false
    }


    /**
     * Month is Calendar's zero-based value; the time fields are zeroed so the seconds sent by
     * loadAccountByDate mark the start of the UTC day.
     */
    fun setSelectedDate(dayOfMonth: Int, month: Int, year: Int) {
        selectedDate.value = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.MONTH, month)
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    }

    fun showFirstLaunchHint() {
        // Emits only when a PIN is enabled, and then turns the reminder setting off.
        if (settingsStorage.isPinEnabled) {
            firstLaunchEvent.n(true)
            settingsStorage.setReminderEnabled(false)
        }
    }

    val userDetail get() = userDetailStorage.isSaved()

}
