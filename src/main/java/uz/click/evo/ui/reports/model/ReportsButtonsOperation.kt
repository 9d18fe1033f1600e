/*
 * Pairs each report action button with its icon and label resources.
 */
package uz.click.evo.ui.reports.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uz.click.evo.R

/**
 * Both properties are var on enum singletons, so any reassignment is seen app-wide.
 */
enum class ReportsButtonsOperation(@DrawableRes var imageRes:Int, @StringRes var textRes:Int){
    ADD_FAVOURITES(R.drawable.ic_favorite,R.string.add_to_favorites),
    RETRY_PAYMENTS(R.drawable.ic_repeat_reports,R.string.reports_repeat_payments),
    SUPPORT(R.drawable.ic_report_a_bug, R.string.reports_report_a_bug),
    DOWNLOAD_RECEIPT(R.drawable.ic_receipt,R.string.download_receipt),
    DOWNLOAD_TICKET(R.drawable.ic__air_tickets,R.string.download_ticket),
    PRINT(R.drawable.ic_printer,R.string.transfer),
}
