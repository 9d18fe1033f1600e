package cards

import uz.click.evo.data.local.dto.card.CardDto

/** What CardSelectionBottomSheet reports to its host: a picked card, or the sheet closed. */
interface CardSelectionListener {
    fun onDismiss()
    fun onCardSelected(card: CardDto)
}
