package uz.myid.android.sdk

import uz.click.evo.data.local.dto.card.CardDto

/**
 * The state of the card details screen (MyCardInfoActivity, kept by CardsViewModel9): the user's
 * cards, the selected one with its page, the title shown above it, whether its actions may be used,
 * and the direction of the last change of card. Written from CardsViewModel9 and its screen: it
 * stands nowhere in the recovered source.
 */
data class CardsUiState(
    val cards: List<CardDto> = emptyList(),
    val hasMultipleCards: Boolean = false,
    val hasMultipleActiveCards: Boolean = false,
    val title: CardTitle? = null,
    val actionsEnabled: Boolean = false,
    val selectedCard: CardDto? = null,
    val selectedPosition: Int? = null,
    val transition: CardTransition? = null,
)

/** The title above the selected card: the formatted number of a wallet or of a bank card. */
sealed interface CardTitle {
    val cardNumber: String
}

data class WalletCardTitle(override val cardNumber: String) : CardTitle

data class BankCardTitle(override val cardNumber: String) : CardTitle

/** The way the selected card changed: to a later page or to an earlier one. */
sealed interface CardTransition

data object NextCardTransition : CardTransition

data object PreviousCardTransition : CardTransition
