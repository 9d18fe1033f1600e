package uz.click.evo.ui.main.widgets.cashback

import uz.click.evo.data.local.dto.card.CardDto

/** What the cashback widget's model asks its fragment to do (CashbackWidgetFragment's events). */
sealed class CashbackEvent {
    data class ErrorEvent(val message: String) : CashbackEvent()
    data object OpenWallet : CashbackEvent()
    data class CardSelected(val card: CardDto) : CashbackEvent()
    data class ShowMessage(val banner: CashbackBanner) : CashbackEvent()
}
