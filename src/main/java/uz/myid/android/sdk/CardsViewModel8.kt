package uz.myid.android.sdk

import kotlinx.coroutines.coroutineScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CardsViewModel8(
    private val cardsRepository: ApiService5,
    private val settingsRepository: ProfileService,
    userDetailStorageLegacy: ReceiptFields,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {
    private val userDetailStorage = userDetailStorageLegacy

    private val mutableState = MutableStateFlow(
        value = MonitoringUiState(),
    )

    val uiState = mutableState.asStateFlow()
    override val repository: SystemInteractor get() = systemInteractor

    val isUserDetailStored get() = userDetailStorage.isConfirmed

    init {
        loadCards()

        coroutineScope.launch {
            cardsRepository.getRepository()
                .map {
                    // Unavailable cards are dropped before mapping, so the state only ever holds
                    // available ones.
                    it.filter { it.available }
                }
                .map {
                    it.map {
                        CardMapper.map(
                            dto = it,
                        )
                    }
                }
                .collect { cards ->
                    mutableState.update {
                        // Only the card list is replaced here; the loading flag is owned by
                        // loadCards.
                        it.copy(cards = cards)
                    }
                }
        }
    }

    fun loadCards() {
        // Loading is set before the job starts, so observers see it before any result.
        mutableState.update { it.copy(loading = true) }

        coroutineScope.launch {
            cardsRepository.loadFavorites()
        }.invokeOnCompletion {
            // Loading ends however the job finished
            mutableState.update {
                it.copy(loading = false)
            }
        }
    }
}
