package uz.click.evo.ui.mycards.cardinfo.operation

import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.data.enums.CardButtonSet
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.DashboardItem
import uz.myid.android.sdk.DashboardItemType

/**
 * The card's mini operations (the rows under its top actions), by the card's flags: choose as main
 * card, count in the overall balance (checked while it counts), rename, activate, details, lock a
 * Visa card. A fraud-locked user gets no main-card or activation row.
 */
object SumBalanceBuilder {
    fun build(card: CardDto, isFraud: Boolean, takenInSum: Boolean): List<DashboardItem> {
        val items = mutableListOf<DashboardItem>()
        if (!isFraud && card.setAsDefault && !card.defaultCard) {
            items += DashboardItem(DashboardItemType.MAIN_CARD, R.drawable.ic_main_card, R.string.choose_as_main_card)
        }
        items += DashboardItem(DashboardItemType.OVERALL_BALANCE, R.drawable.ic_balance_shown, R.string.card_operation_overall_balance, takenInSum)
        items += DashboardItem(DashboardItemType.CHANGE_NAME, R.drawable.ic_edit_active, R.string.card_name_rename_title)
        if (!isFraud && card.activation) {
            items += DashboardItem(DashboardItemType.ACTIVATE, R.drawable.ic_check, R.string.activate)
        }
        if (card.hasDetails) {
            items += DashboardItem(DashboardItemType.INFO, R.drawable.ic_info, R.string.card_info_link_text)
        }
        if (card.blockable && card.buttonSet == CardButtonSet.VISA) {
            items += DashboardItem(DashboardItemType.VISA_LOCK, R.drawable.ic_lock_visa_card, R.string.dialog_visa_lock_header)
        }
        return items
    }
}
