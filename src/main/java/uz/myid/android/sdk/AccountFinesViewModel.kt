/*
 * Runs two account-scoped loads from a view model, and both do nothing until setAccountId has
 * stored an id. Each load launches on the base scope and raises its own loading flag. It then asks
 * the settings repository for a boolean result for that id. On true it reloads favorites from the
 * card repository and posts a loaded result; on false it posts a null failure event. A completion
 * handler clears the flag whether the job returned normally or threw.
 */
package uz.myid.android.sdk

import uz.click.evo.core.base.LoggingManager

import kotlinx.coroutines.launch

class AccountFinesViewModel(
    private val cardsRepository: CardRepository,
    private val settingsRepository: SettingsRepository,
    private val loggingManager: LoggingManager,
    private val systemInteractor: SystemInteractor
): BaseViewModel(loggingManager) {

    /**
     * Null until setAccountId is called; while null, loadCards and loadSettings skip the launch
     * entirely, so no flag or event is posted.
     */
    private var accountId: Long? = null
    val cardsLoading = StateLiveData<Boolean>()
    val settingsLoading = StateLiveData<Boolean>()

    val cardsLoaded = ResultLiveData<Boolean>()
    val settingsLoaded = ResultLiveData<Boolean>()

    fun setAccountId(accountId: Long) {
        this.accountId = accountId
    }

    fun loadCards() {
        accountId?.let {
            scope.launch {
                cardsLoading.value = true
                if (settingsRepository.updateTimestamp(it)) {
                    cardsRepository.loadFavorites()
                    cardsLoaded.value = true
                } else {
                    // The failure event carries no detail, so observers only learn that the
                    // repository returned false.
                    failureEvent.value = null
                }
            }.invokeOnCompletion { onCardsLoadFinished(it) }
        }
    }

    fun loadSettings() {
        accountId?.let {
            scope.launch {
                settingsLoading.value = true
                if (settingsRepository.deleteById(it)) {
                    cardsRepository.loadFavorites()
                    settingsLoaded.value = true
                } else {
                    failureEvent.value = null
                }
            }.invokeOnCompletion { onSettingsLoadFinished(it) }
        }
    }

    override fun getRepository(): SystemInteractor {
        return systemInteractor
    }

    // Runs when the job ends, whether it succeeded or failed.
    private fun onSettingsLoadFinished(e: Throwable?) {
        settingsLoading.value = false
    }

    // Runs when the job ends, whether it succeeded or failed.
    private fun onCardsLoadFinished(e: Throwable?) {
        cardsLoading.value = false
    }
}
