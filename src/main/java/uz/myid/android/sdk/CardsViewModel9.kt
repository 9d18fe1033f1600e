package uz.myid.android.sdk

import kotlinx.coroutines.isActive

import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardsViewModel9 constructor(
  private val cardsRepository: CardsRepository,
  private val userDetailStorageLegacy: UserDetailStorage,
  private val settingsStorageLegacy: SettingsStorage,
  private val loggingManager: LoggingManager,
  private val systemInteractor: SystemInteractor
) : BaseViewModel(loggingManager) {

  /**
   * This is the account from initialize. It is used only while no card is selected.
   */
  private var selectedAccountId: Long? = null

  private val _uiState = MutableStateFlow(CardsUiState())
  private val state = _uiState.asStateFlow()

  private val userFlag: Boolean? = userDetailStorageLegacy.getUserFlag()

  private val cardActionEvent = cud()
  private val shareEvent = cud()
  private val copyEvent = cud()
  private val loading = dhf()
  private val cardDeletedEvent = cud()

  private fun observeCards() {
    scope.launch {
      qha.r(cardsRepository.observeCards()).collect(ObserveCardsCollector(this@CardsViewModel9))
    }
  }

  override fun getRepository(): SystemInteractor = systemInteractor

  fun selectCard(position: Int) {
    // A position outside the list is ignored.
    val card = _uiState.value.cards.getOrNull(position) ?: return
    val selectedCard = _uiState.value.selectedCard
    // Reselecting the same card, compared by cardKeyOf, changes nothing, so no transition is
    // produced.
    if (cardKeyOf(card) == selectedCard?.let { cardKeyOf(it) }) return

    val cardNumber = formatCardNumber(card.cardNumber)
    val title: CardTitle =
      if (card.buttonSet == CardButtonSet.CLICK_WALLET) WalletCardTitle(cardNumber) else BankCardTitle(cardNumber)
    // Actions need an active UZCARD, HUMO or CLICK_WALLET card and an unlocked user.
    val actionsEnabled = card.isActive && !isLocked() &&
      (card.buttonSet == CardButtonSet.UZCARD ||
        card.buttonSet == CardButtonSet.HUMO ||
        card.buttonSet == CardButtonSet.CLICK_WALLET)

    // The transition direction follows the move from the previously selected position.
    var transition: CardTransition? = null
    // A missing previous position counts as 0. For example, moving from 2 to 3 gives Next, from 2
    // to 1 gives Previous, and a first selection at 0 gives none.
    if (position != (_uiState.value.selectedPosition ?: 0)) {
      transition =
        if (position > (_uiState.value.selectedPosition ?: 0)) NextCardTransition else PreviousCardTransition
    }

    _uiState.update {
      it.copy(
        title = title,
        actionsEnabled = actionsEnabled,
        selectedCard = card,
        selectedPosition = position,
        transition = transition,
      )
    }
  }

  fun shareCardDetails(accountId: Long) {
    scope.launch {
      val details = cardsRepository.getCardDetails(accountId)
      getShareEvent().n(details)
    }
  }

  fun getCardActionEvent() = cardActionEvent

  fun getCardDeletedEvent() = cardDeletedEvent

  fun getShareEvent() = shareEvent

  /**
   * The stored phone is kept without "+", so it is added here.
   */
  fun getPhoneNumber(): String = "+" + settingsStorageLegacy.getPhone()

  fun getLoading() = loading

  fun getUiStateFlow(): StateFlow<CardsUiState> = state

  fun getCopyEvent() = copyEvent

  fun copyCardDetails(accountId: Long) {
    scope.launch {
      val details = cardsRepository.getCardDetails(accountId)
      getCopyEvent().n(details)
    }
  }

  fun initialize(accountId: Long?) {
    // This is set before observing, so the first emitted list can already be matched against it.
    selectedAccountId = accountId
    observeCards()
    refreshCards()
  }

  fun isLocked() = userDetailStorageLegacy.isLocked()

  fun selectInitialCard(cards: List<CardItem>) {
    val accountId = _uiState.value.selectedCard?.accountId ?: selectedAccountId
    val match = cards.firstOrNull { accountId != null && it.accountId == accountId }
    // The list must not be empty, because cards[0] throws; updateCards returns earlier for an
    // empty list.
    selectCard(cards.indexOf(match ?: cards[0]))
  }

  fun deleteSelectedCard() {
    val card = _uiState.value.selectedCard ?: return
    val accountId = card.accountId
    scope.launch {
      getLoading().n(true)
      cardsRepository.deleteCard(accountId)
      getCardDeletedEvent().n(true)
      getLoading().n(false)
    }
  }

  fun refreshCards() {
    scope.launch {
      try {
        cardsRepository.refreshCards()
      } catch (e: Exception) {
        // Refresh failures go to handleError, unlike loadCards, which drops them.
        handleError(e)
      }
    }
  }

  fun loadCards() {
    scope.launch {
      try {
        @Suppress("UNCHECKED_CAST")
        val cards = qha.A(cardsRepository.getCardsState()) as List<CardItem>
        updateCards(cards)
      } catch (e: Exception) {
        // Failures while loading the cards are ignored.
      }
    }
  }

  fun updateCards(cards: List<CardItem>) {
    // An unchanged list keeps the current selection and transition.
    if (areCardsEqual(cards, _uiState.value.cards)) return

    _uiState.update {
      it.copy(
        cards = cards,
        hasMultipleCards = cards.size > 1,
        hasMultipleActiveCards = cards.filter { card -> card.cardStatus == 1 }.size > 1,
      )
    }
    // An empty list clears the whole selection instead of choosing a card.
    if (cards.isEmpty()) {
      _uiState.update {
        it.copy(
          title = null,
          actionsEnabled = false,
          selectedCard = null,
          selectedPosition = null,
          transition = null,
        )
      }
      return
    }
    // This keeps the selected card's account if it is still present, then tries the initial
    // account, then falls back to the first card.
    selectInitialCard(cards)
  }
}
