package uz.myid.android.sdk

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * Representation of payment buttons
 *
 * @param iconRes  drawable resource of button icon
 * @param labelRes string resource of button label
 * @param clickEvent button click event processing
 * @see PaymentButton
 */
sealed class PaymentButton2(
    @DrawableRes open val iconRes: Int,
    @StringRes open val labelRes: Int,
    var isEnabled: Boolean = false,
    open val clickEvent: PaymentButton = PaymentButton.NoneButton,

    ): Parcelable {

    /**
     * Repeat payment button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class RepeatButton(
        override val clickEvent: PaymentButton = PaymentButton.RepeatPayments
    ) : PaymentButton2(CommonDrawables.repeatIcon, CommonStrings.title_repeat, clickEvent = clickEvent)

    /**
     * Print button
     */
    @Parcelize
    data class PrintButton(
        override val clickEvent: PaymentButton
    ) : PaymentButton2(CommonDrawables.printIcon, CommonStrings.title_print, clickEvent = clickEvent)

    /**
     * Print aviaticket button
     */
    @Parcelize
    data class PrintAviaTicketButton(
        override val clickEvent: PaymentButton = PaymentButton.PrintAviaTicketButton
    ) : PaymentButton2(CommonDrawables.printIcon, CommonStrings.print_ticket, clickEvent = clickEvent)


    /**
     * Reports button
     */
    @Parcelize
    data class ReportsButton(
        override val clickEvent: PaymentButton = PaymentButton.ReportsButton
    ) : PaymentButton2(CommonDrawables.reportsIcon, CommonStrings.title_reports, clickEvent = clickEvent)

    /**
     * Details payment button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class PaymentDetailsButton(
        override val clickEvent: PaymentButton = PaymentButton.PaymentDetailsButton
    ) : PaymentButton2(CommonDrawables.detailsIcon, CommonStrings.title_payment_details, clickEvent = clickEvent)

    /**
     * Details transfer button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class TransferDetailsButton(
        override val clickEvent: PaymentButton = PaymentButton.TransferDetailsButton
    ) : PaymentButton2(CommonDrawables.detailsIcon, CommonStrings.title_transfer_details, clickEvent = clickEvent)

    /**
     * Check payment button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class CheckPaymentButton(
        override val clickEvent: PaymentButton = PaymentButton.CheckPaymentButton
    ) : PaymentButton2(CommonDrawables.checkIcon, CommonStrings.title_check, clickEvent = clickEvent)

    /**
     * Support button
     *
     * @property isPremium determines default style of button or premium
     */
    @Parcelize
    data class SupportButton(val isPremium: Boolean) :
        PaymentButton2(if (isPremium) CommonDrawables.supportPremiumIcon else CommonDrawables.supportIcon, CommonStrings.support_title, clickEvent = PaymentButton.SupportButton)

    /**
     * Fiscal receipt button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class FiscalReceiptButton(
        override val clickEvent: PaymentButton = PaymentButton.FiscalReceiptButton
    ) : PaymentButton2(CommonDrawables.fiscalIcon, CommonStrings.title_fiscal_receipt, clickEvent = clickEvent)

    /**
     * Open wallet button
     *
     * @param clickEvent click event processing
     */
    @Parcelize
    data class OpenWalletButton(
        override val clickEvent: PaymentButton = PaymentButton.OpenWalletButton
    ) : PaymentButton2(CommonDrawables.openWalletIcon, CommonStrings.title_open_wallet, clickEvent = clickEvent)

    /**
     * Save payment button
     */
    @Parcelize
    data class SavePaymentButton(
        val innerButtons: List<PaymentButton3>
    ) : PaymentButton2(CommonDrawables.saveIcon, CommonStrings.title_save_payments, clickEvent = PaymentButton.SavePaymentButton)

}
