/*
 * Pushes each emitted card list into the view model's UI state, initializes the cards only the
 * first time, and then notifies the view model.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.isActive

class CardsCollector(private val source: CardTransferViewModel) : ValueCollector<CardList> {
  override suspend fun emit(value: CardList) {
    val cardList = value.cards

    val state = source.uiState
    // Retries until no other writer changed the state between the read and the write. With one
    // active card out of three, amount input is disabled.
    while (true) {
      val current = state.value
      val updated = current.copy(
        cardList = cardList.toList(),
        isCardsLoaded = true,
        inputAmountDisable = cardList.filter { card -> card.isActive }.size < 2,
        isCardListEmpty = cardList.isEmpty()
      )
      if (state.compareAndSet(current, updated)) break
    }

    if (!source.isCardsInitialized()) {
      source.initializeCards(cardList)
    }

    source.onCardsChanged()
  }
}
