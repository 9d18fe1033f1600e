/*
 * Keeps the cards screen's state in a StateFlow and turns each card list into a selected card, its
 * title, an actions flag and a slide direction. initialize stores the wanted account, starts
 * collecting the local cards flowable and asks the repository to refresh the table. Every list
 * goes through updateCards, which skips equal lists, clears the selection when the list is empty,
 * and otherwise reselects through selectInitialCard and selectCard. One-shot results such as
 * share, copy, delete and details sent go out as SingleLiveEvents, and the base class's loading
 * value is set around the delete and details requests.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.utils.livedata.SingleLiveEvent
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
  private val loggingManager: ExceptionHandler,
  private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {

  /**
   * Set by initialize and used by selectInitialCard only while no card is selected.
   */
  private var selectedAccountId: Long? = null

  private val _uiState = MutableStateFlow(CardsUiState())
  private val state = _uiState.asStateFlow()

  /**
   * Read once when the view model is built, so later changes in storage are not seen here.
   */
  private val userFlag: Boolean? = userDetailStorageLegacy.isIdentified

  private val cardActionEvent = SingleLiveEvent<Any?>()
  private val shareEvent = SingleLiveEvent<String>()
  private val copyEvent = SingleLiveEvent<String>()
  private val cardDeletedEvent = SingleLiveEvent<Boolean>()
  // loading is the base view model's (BaseViewModel3.loading).

  private fun observeCards() {
    // Each call starts another collector that lives as long as scope.
    scope.launch {
      cardsRepository.getRxCardsDtoForLocalFlowable().asFlow().collect { updateCards(it) }
    }
  }

  override val repository: SystemInteractor get() = systemInteractor

  fun selectCard(position: Int) {
    // Positions outside the list, including -1 from indexOf, are ignored.
    val card = _uiState.value.cards.getOrNull(position) ?: return
    val selectedCard = _uiState.value.selectedCard
    // When the chosen card has the same account as the selected one, nothing changes, so title,
    // position and transition stay as they were.
    if (cardKeyOf(card) == selectedCard?.let { cardKeyOf(it) }) return

    val cardNumber = formatCardNumber(card.cardNumber)
    val title: CardTitle =
      if (card.buttonSet == CardButtonSet.CLICK_WALLET) WalletCardTitle(cardNumber) else BankCardTitle(cardNumber)
    // Only active cards with the UZCARD, HUMO or CLICK_WALLET button set get actions, and never
    // while isLocked() is true.
    val actionsEnabled = card.isActive && !isLocked() &&
      (card.buttonSet == CardButtonSet.UZCARD ||
        card.buttonSet == CardButtonSet.HUMO ||
        card.buttonSet == CardButtonSet.CLICK_WALLET)

    // The transition direction follows the move from the previously selected position.
    var transition: CardTransition? = null
    // With no previous selection the old position counts as 0, so a first pick at position 2 gives
    // NextCardTransition and a first pick at 0 gives no transition.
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
      val details = cardsRepository.getCardsLocalById(accountId).await().cardNumber
      getShareEvent().value = details
    }
  }

  fun getCardActionEvent() = cardActionEvent

  fun getCardDeletedEvent() = cardDeletedEvent

  fun getShareEvent() = shareEvent

  /**
   * A stored value of 12345 is returned as +12345.
   */
  fun getPhoneNumber(): String = "+" + settingsStorageLegacy.phoneNumber

  /**
   * On the JVM this is named getLoadingData, while Kotlin callers still write getLoading().
   */
  @JvmName("getLoadingData")
  fun getLoading() = loading

  val uiStateFlow: StateFlow<CardsUiState> get() = state

  fun getCopyEvent() = copyEvent

  // The Visa card's details (DetailVirtualVisaDialog): its number, the request that sends them,
  // and the number the user picked from the dialog.
  private val cardNumberLive = androidx.lifecycle.MutableLiveData<String>()
  /**
   * Exposed as getLoadedLive and set to true only after the details request succeeds.
   */
  private val detailsSentEvent = SingleLiveEvent<Boolean>()
  private val phoneLive = androidx.lifecycle.MutableLiveData<String>()

  fun getCardsLive() = cardNumberLive

  fun getLoadingLive() = loading

  fun getLoadedLive() = detailsSentEvent

  fun getPhoneLive() = phoneLive

  /** The phone the details go to, as the dialog's title shows it. */
  fun getPhonePrefix(): String = getPhoneNumber()

  fun loadMaskedCardNumber(accountId: Long) {
    scope.launch {
      cardNumberLive.value = cardsRepository.getCardsLocalById(accountId).await().cardNumber
    }
  }

  /** Asks for the selected card's details to be sent; the dialog closes once they are. */
  fun refreshSelectedCard() {
    val card = _uiState.value.selectedCard ?: return
    scope.launch {
      // The finally block clears loading even when the request fails, but the event fires only on
      // success.
      loading.value = true
      try {
        cardsRepository.requestCardDetails(card.accountId).await()
        detailsSentEvent.value = true
      } finally {
        loading.value = false
      }
    }
  }

  fun copyCardDetails(accountId: Long) {
    scope.launch {
      val details = cardsRepository.getCardsLocalById(accountId).await().cardNumber
      getCopyEvent().value = details
    }
  }

  fun initialize(accountId: Long?) {
    // The account is stored before collection starts, so the first emitted list can already select
    // it.
    selectedAccountId = accountId
    observeCards()
    refreshCards()
  }

  fun isLocked() = userDetailStorageLegacy.isFraud

  fun selectInitialCard(cards: List<CardDto>) {
    // The current selection takes priority, so a new list that still holds the user's card keeps
    // it selected.
    val accountId = _uiState.value.selectedCard?.accountId ?: selectedAccountId
    val match = cards.firstOrNull { accountId != null && it.accountId == accountId }
    // The list must not be empty. For accounts [5, 7, 9], a wanted account of 7 gives index 1, and
    // a wanted account of 4 falls back to index 0.
    selectCard(cards.indexOf(match ?: cards[0]))
  }

  fun deleteSelectedCard() {
    val card = _uiState.value.selectedCard ?: return
    // The account is read before launch, so the removal targets the card that was selected at call
    // time.
    val accountId = card.accountId
    scope.launch {
      getLoading().value = true
      try {
        // firstOrError takes the first item of the removal stream and fails if the stream ends
        // without one.
        cardsRepository.removeCard(accountId).firstOrError().await()
        getCardDeletedEvent().value = true
      } finally {
        getLoading().value = false
      }
    }
  }

  fun refreshCards() {
    scope.launch {
      try {
        cardsRepository.updateCardTable().await()
      } catch (e: Exception) {
        // Refresh failures go to errorProcess, unlike loadCards, which drops them.
        errorProcess(e)
      }
    }
  }

  fun loadCards() {
    scope.launch {
      try {
        // This is a one-time read, unlike the flowable collected by observeCards.
        val cards = cardsRepository.getCardsLocal().await()
        updateCards(cards)
      } catch (e: Exception) {
        // Failures while loading the cards are ignored.
      }
    }
  }

  fun updateCards(cards: List<CardDto>) {
    // Equality comes from the lists' equals, so an equal list keeps the selection and transition
    // untouched.
    if (areCardsEqual(cards, _uiState.value.cards)) return

    _uiState.update {
      it.copy(
        cards = cards,
        hasMultipleCards = cards.size > 1,
        hasMultipleActiveCards = cards.filter { card -> card.cardStatus == 1 }.size > 1,
      )
    }
    // Clearing the selection here, and returning, keeps selectInitialCard from reading cards[0] of
    // an empty list.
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
    selectInitialCard(cards)
  }

  /** Cards are told apart by their account. */
  private fun cardKeyOf(card: CardDto): Long = card.accountId

  private fun formatCardNumber(cardNumber: String): String = AmountFormatter.formatCardNumber(cardNumber)

  /** Lists of equal cards in the same order count as unchanged. */
  private fun areCardsEqual(first: List<CardDto>, second: List<CardDto>): Boolean = first == second
}
