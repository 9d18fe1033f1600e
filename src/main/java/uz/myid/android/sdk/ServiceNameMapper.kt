/*
 * Maps each payment button to a fixed lowercase service name string.
 */
package uz.myid.android.sdk

internal object ServiceNameMapper {
    /**
     * The when has no else branch, so a new PaymentButton case will not compile until it gets a
     * name here.
     */
    fun nameOf(button: PaymentButton): String = when (button) {
        PaymentButton.AutoPaymentButton -> "autopayments"
        PaymentButton.CheckPaymentButton -> "check"
        PaymentButton.FavoriteButton -> "favorites"
        PaymentButton.FiscalReceiptButton -> "fiscal_receipt"
        PaymentButton.MyHomeButton -> "myhome"
        PaymentButton.OpenTicketButton -> "openticket"
        PaymentButton.OpenWalletButton -> "wallet"
        PaymentButton.PaymentDetailsButton -> "payment_details"
        PaymentButton.PrintAviaTicketButton -> "aviaticket"
        PaymentButton.PrintButton -> "print"
        PaymentButton.RepeatPayments -> "repeat_payment"
        PaymentButton.ReportsButton -> "monitoring"
        PaymentButton.SavePaymentButton -> "save_transfer"
        PaymentButton.SupportButton -> "support"
        PaymentButton.TransferDetailsButton -> "transfer_details"
        // NoneButton maps to the empty string and not to a service name, so callers cannot tell it
        // apart from a blank value.
        PaymentButton.NoneButton -> ""
    }
}
