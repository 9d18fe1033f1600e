/*
 * Lists the four offline operations, each pairing an icon drawable with a title string;
 * OfflineOperationsAdapter shows them in this declaration order.
 */
package uz.click.evo.ui.offline

import uz.click.evo.R

enum class OfflineOperations(val imageRes: Int, val textRes: Int) {
    PAY(R.drawable.ic_pay, R.string.pay),
    TRANSFER(R.drawable.ic_credit_card_transfer, R.string.transfer_money),
    CLICK_PASS(R.drawable.ic_barcode_scanner, R.string.click_pass),
    QR_SCANNER(R.drawable.ic_qr_code, R.string.qr_scanner)
}
