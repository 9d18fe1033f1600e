/*
 * Hands each emitted CardList's list to CardsViewModel9.updateCards.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ObserveCardsCollector(val cardsViewModel9: CardsViewModel9): FlowCollector<CardList> {
  override suspend fun emit(cardList: CardList) {
    cardsViewModel9.updateCards(cardList.list)
  }
}
