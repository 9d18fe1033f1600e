package uz.myid.android.sdk

import uz.click.evo.data.local.dto.card.CardDto

/**
 * A row of the cards list (CardListAdapter, diffed by CardsDiffCallback): a card, or the add-card
 * entry after the cards.
 */
sealed interface CardListItem {
    data class Card(val item: CardDto) : CardListItem

    object AddCard : CardListItem
}
