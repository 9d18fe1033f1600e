package uz.click.evo.ui.mycards.addcard.pickcard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.myid.android.sdk.ApiResponseException
import uz.myid.android.sdk.ApiService5
import uz.myid.android.sdk.AddAttoCard
import uz.myid.android.sdk.AddUzsCard
import uz.myid.android.sdk.AddVisaCapitalCard
import uz.myid.android.sdk.AuthStatus
import uz.myid.android.sdk.BaseViewModel3
import uz.myid.android.sdk.CardsHeaderItem
import uz.myid.android.sdk.ExceptionHandler
import uz.myid.android.sdk.FeatureFlagsChecker
import uz.myid.android.sdk.ListItem5
import uz.myid.android.sdk.OrderCard
import uz.myid.android.sdk.PickCardUiState
import uz.myid.android.sdk.ReceiptFields
import uz.myid.android.sdk.SequentialRunner
import uz.myid.android.sdk.SystemInteractor
import uz.myid.android.sdk.VerificationApi
import uz.myid.android.sdk.ViewAction
import uz.myid.android.sdk.WalletItemUiState
import uz.myid.android.sdk.retryFlow
import uz.myid.android.sdk.toCardItem
import uz.myid.android.sdk.toCardItems

abstract class PickCardBaseViewModel(
    private val cardsRepository: ApiService5,
    private val userDetailStorageLegacy: ReceiptFields,
    private val featureFlagsChecker: FeatureFlagsChecker,
    private val systemInteractor: SystemInteractor,
    loggingManager: ExceptionHandler,
    private val authRepository: VerificationApi,
    private val clearCacheAndLogoutUseCase: SequentialRunner
) : BaseViewModel3(loggingManager) {
    override fun getRepository(): SystemInteractor {
        return systemInteractor
    }

    /**
     * No replay or buffer: an event emitted while nothing collects is lost, and with a collector
     * emit suspends until it takes the event.
     */
    private val mutableEvents = MutableSharedFlow<PickCardAction>()
    val events: SharedFlow<PickCardAction> = mutableEvents.asSharedFlow()

    private val mutableState = MutableStateFlow(PickCardUiState())
    val state: StateFlow<PickCardUiState> = mutableState.asStateFlow()

    /**
     * Kotlin runs property initializers and init blocks in source order, so the flows above must
     * stay declared before this block.
     */
    init {
        initialize()
        observeCards()
        loadCards()
    }

    private fun initialize() {
        scope.launch {
            try {
                cardsRepository.logout()
            } catch (e: Exception) {
                // Errors are ignored here
            }
        }
    }

    /**
     * The card stays flagged as selected only while createCard runs; the completion handler clears
     * it on success, failure or cancellation.
     */
    fun selectCard(card: ListItem5) {
        scope.launch {
            setCardSelected(card, true)
            val accountId = cardsRepository.createCard(null, card.id, card.number, false)
            mutableEvents.emit(PickCardAction.OwnerHumoCardAdded(accountId))
        }.invokeOnCompletion { setCardSelected(card, false) }
    }

    private fun setCardSelected(card: ListItem5, selected: Boolean) {
        // Only the ListItem5 with a matching id changes; the header and other entries keep their
        // place, and with no match the list is unchanged.
        mutableState.update { state ->
            val updatedCards = state.items.map {
                if (it is ListItem5 && it.id == card.id) {
                    card.copy(selected = selected)
                } else {
                    it
                }
            }
            state.copy(items = updatedCards)
        }
    }

    private fun observeCards() {
        cardsRepository.getPreferences()
            .retryFlow().map { preferences ->
                preferences.toCardItems()
            }
            .onEach { list ->
                mutableState.update {
                    it.copy(cards = list)
                }
            }
            .launchIn(scope)
    }

    private fun loadCards() {
        // A locked user gets no card load; dispatchAction sends them to identification
        // verification instead.
        if (userDetailStorageLegacy.isLocked) return
        scope.launch {
            mutableState.update { it.copy(loading = true) }
            val items = cardsRepository.checkStatus().map { it.toCardItem() }
            // With no cards the existing items are kept and OwnerHumoCardsShown is not emitted.
            if (items.isEmpty()) {
                mutableState.update {
                    it.copy(loading = false)
                }
                return@launch
            }
            // The header always comes first, so two cards give three items.
            mutableState.update { state ->
                val newList = mutableListOf<ViewAction>()
                newList.add(CardsHeaderItem)
                newList.addAll(items)
                state.copy(items = newList, loading = false)
            }
            mutableEvents.emit(PickCardAction.OwnerHumoCardsShown.INSTANCE)
        }.invokeOnCompletion { error ->
            error?.let {
                mutableState.update {
                    it.copy(loading = false)
                }
            }
        }
    }

    private suspend fun processAction(action: ViewAction) {
        when (action) {
            AddUzsCard -> {
                mutableEvents.emit(PickCardAction.NavigateToAddUzsCard.INSTANCE)
            }

            AddVisaCapitalCard -> {
                mutableEvents.emit(PickCardAction.NavigateToAddVisaCapitalCard.INSTANCE)
            }

            AddAttoCard -> {
                mutableEvents.emit(PickCardAction.NavigateToAddAttoCard.INSTANCE)
            }

            WalletItemUiState -> {
                mutableEvents.emit(PickCardAction.NavigateToCreateWallet.INSTANCE)
            }

            OrderCard -> {
                mutableEvents.emit(PickCardAction.NavigateToOrderCard.INSTANCE)
            }

            is ListItem5 -> {
                // The navigation event goes out first; selectCard then runs in its own coroutine,
                // so this call does not wait for createCard.
                mutableEvents.emit(PickCardAction.NavigateToFastAddCard.INSTANCE)
                selectCard(action)
            }
        }
    }

    private suspend fun checkSessionStatus(): Boolean {
        // True only for INITIAL status; any failure yields false, so the dispatch falls through to
        // processAction.
        return try {
            authRepository.fetchProfile().status == AuthStatus.INITIAL
        } catch (e: Exception) {
            // -32004: the session is no longer valid
            if (e is ApiResponseException && e.error.code == -32004) {
                // The cache is cleared and the user logged out before the app is asked to reopen.
                clearCacheAndLogoutUseCase.runSequence()
                mutableEvents.emit(PickCardAction.ReOpenApp.INSTANCE)
            }
            false
        }
    }

    /**
     * Checks run in order: locked, not saved, then session status only when the identification
     * flag is on.
     */
    fun dispatchAction(action: ViewAction) {
        scope.launch {
            if (userDetailStorageLegacy.isLocked) {
                mutableEvents.emit(PickCardAction.NavigateToIdentificationVerify.INSTANCE)
                return@launch
            }
            // An unknown saved state counts as not saved.
            val savedUserDetail = userDetailStorageLegacy.isSaved ?: false
            if (!savedUserDetail) {
                mutableEvents.emit(PickCardAction.NavigateToIdentificationStatus.INSTANCE)
                return@launch
            }
            if (featureFlagsChecker.isIdentificationFlowEnabled) {
                if (checkSessionStatus()) {
                    mutableEvents.emit(PickCardAction.NavigateToIdentificationStatus.INSTANCE)
                    return@launch
                }
            }
            processAction(action)
        }
    }
}
