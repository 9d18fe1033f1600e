/*
 * Holds the card screen state in one MonitoringUiState flow that is fed by two paths started at
 * construction. loadCards refreshes the card table and only drives the loading flag. A long-lived
 * collection of the local card stream fills the cards list. Both paths write through update on the
 * same MutableStateFlow, so each change copies the latest state and neither path overwrites the
 * other's field.
 */
package uz.myid.android.sdk


import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository

class CardsViewModel8(
    private val cardsRepository: CardsRepository,
    private val settingsRepository: SettingsRepository,
    userDetailStorageLegacy: UserDetailStorageLegacy,
    loggingManager: LoggingManager,
    override val systemInteractor: SystemInteractor,
) : BaseViewModel(loggingManager) {
    private val userDetailStorage = userDetailStorageLegacy

    private val mutableState = MutableStateFlow(
        value = MonitoringUiState(),
    )

    val uiState = mutableState.asStateFlow()

    fun isUserDetailStored() = userDetailStorage.isPremium

    init {
        loadCards()

        scope.launch {
            // Every emission from the local table replaces the whole cards list. Unavailable cards
            // are dropped and the rest become diff items, so a table of three cards with one
            // unavailable gives a list of two.
            cardsRepository.getRxCardsDtoForLocalFlowable().asFlow()
                .map {
                    it.filter { it.available }
                }
                .map {
                    it.map {
                        it.toDiffItem()
                    }
                }
                .collect { cards ->
                    mutableState.update {
                        it.copy(cards = cards)
                    }
                }
        }
    }

    fun loadCards() {
        // The flag is set before the job starts, so uiState shows loading right after the call.
        // Calling again during a refresh starts a second refresh, and whichever finishes first
        // clears the flag.
        mutableState.update { it.copy(loading = true) }

        scope.launch {
            cardsRepository.updateCardTable().await()
        }.invokeOnCompletion {
            // Loading ends however the job finished
            mutableState.update {
                it.copy(loading = false)
            }
        }
    }
}
