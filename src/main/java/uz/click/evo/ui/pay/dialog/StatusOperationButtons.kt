/*
 * Holds the preset status buttons, each pairing an icon and a caption with an action type. Each
 * property is one shared instance, so setting isLoading on it changes that flag everywhere the
 * object is used, including any list built from it.
 */
package uz.click.evo.ui.pay.dialog

import uz.click.evo.R

object StatusOperationButtons {
    val favoriteButton =
        StatusOperationButtonItem(
            R.drawable.ic_favorite,
            R.string.add_to_favorites,
            StatusButtonType.ADD_TO_FAVORITE
        )
    val retryButton =
        StatusOperationButtonItem(
            R.drawable.ic_repeat_reports,
            R.string.reports_repeat_payments,
            StatusButtonType.REPEAT
        )
    val reportsButton =
        StatusOperationButtonItem(
            R.drawable.ic_icon_report,
            R.string.reports,
            StatusButtonType.REPORTS
        )
    val supportButton =
        StatusOperationButtonItem(
            R.drawable.ic_report_a_bug,
            R.string.support,
            StatusButtonType.SUPPORT
        )
    val printButton =
        StatusOperationButtonItem(
            R.drawable.ic_printer,
            R.string.download_receipt,
            StatusButtonType.PRINT
        )
    /**
     * Uses the same PRINT type and icon as printButton and differs only in its caption, so code
     * that branches on type handles both buttons alike.
     */
    val printAivaticket =
        StatusOperationButtonItem(
            R.drawable.ic_printer,
            R.string.download_ticket,
            StatusButtonType.PRINT
        )
    val openWalletButton =
        StatusOperationButtonItem(
            R.drawable.ic_cashback_svg,
            R.string.open_wallet,
            StatusButtonType.OPEN_WALLET
        )
    val detailButton =
        StatusOperationButtonItem(
            R.drawable.ic_details,
            R.string.detail_payments,
            StatusButtonType.DETAIL
        )
}
