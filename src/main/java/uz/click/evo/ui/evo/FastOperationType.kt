/*
 * Enumerates the kinds of action a fast-operation tile can start.
 */
package uz.click.evo.ui.evo

enum class FastOperationType {
    FUNDS_REQUEST, MY_QR_CODE, STAY_HOME, FROM_HOME, CASH_BACK, PAY, TRANSFER, INDOOR_PAY, CLICK_PASS, QR_SCANNER, INVOICE_LIST,FAVORITE, AUTO_PAYMENTS,MY_HOME, TICKETS
}
