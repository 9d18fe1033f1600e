/*
 * Defines a closed set of navigation requests. Each request is either a parameterless object or a
 * data class carrying the values its destination needs. Because the interface is sealed, a when
 * over it can be exhaustive, so a new case must be handled wherever such a when exists. Data
 * classes compare by value, so two requests with equal fields are equal.
 */
package uz.myid.android.sdk

import android.os.Bundle
import uz.click.evo.data.remote.response.payment.PaymentResponse
import uz.click.evo.data.remote.response.report.PaymentItem

sealed interface NavigationAction3 {
    data object Back : NavigationAction3
    data object ConfirmIdentity : NavigationAction3
    data object OpenCreateWallet : NavigationAction3
    data object AddNewCard : NavigationAction3
    data object OpenNotificationSettings : NavigationAction3
    data object NavigateToReports : NavigationAction3
    data object NavigateToMain : NavigationAction3
    data object OpenPremium : NavigationAction3
    /**
     * Carries both the payment response and a logo string, so the receiver needs no further lookup
     * for either.
     */
    data class OpenTransportTicket(val response: PaymentResponse, val serviceLogo: String) : NavigationAction3
    data class OpenPaymentDetail(val item: PaymentItem) : NavigationAction3
    data object ShowOfflineError : NavigationAction3
    /**
     * extras is nullable, so a receiver must handle a missing Bundle; BackToServices follows the
     * same rule.
     */
    data class RepeatPayment(val extras: Bundle?) : NavigationAction3
    data object ShowFraudDialog : NavigationAction3
    data class OpenWebTicket(val paymentId: Long) : NavigationAction3
    data class OpenFiscalReceipt(val ofdBarcodeData: String?) : NavigationAction3
    data class BackToIndoor(val target: NavigationTarget2) : NavigationAction3
    data object OpenIdentification : NavigationAction3
    data class BackToServices(val extras: Bundle?) : NavigationAction3
    data class OpenMyHomeSelector(val paymentId: Long) : NavigationAction3
    /**
     * homeId may be null here and in OpenMyHomeReportDetail, while paymentId there is always
     * present.
     */
    data class OpenMyHomeList(val homeId: Long?) : NavigationAction3
    data class OpenMyHomeReportDetail(val paymentId: Long, val homeId: Long?) : NavigationAction3
    data class ShowMyHomeAddedToast(val homeName: String) : NavigationAction3
    data object OpenCreateWalletFromResult : NavigationAction3
    data object OpenOrderCardSuccess : NavigationAction3
    data class OpenActivateWallet(val accountId: Long) : NavigationAction3
    /**
     * paymentStatus is always an Int, while paymentId may be null.
     */
    data class OpenReturnUrl(
        val returnUrl: String,
        val paymentStatus: Int,
        val paymentId: Long?,
    ) : NavigationAction3
    data class OpenLink(val url: String) : NavigationAction3
    /**
     * Carries a forward URL, a checkout id and a card id; OpenSplitBnpl carries only the last two.
     */
    data class OpenJitBnpl(
        val forwardUrl: String,
        val checkoutId: String,
        val cardId: Long,
    ) : NavigationAction3
    data class OpenSplitBnpl(
        val checkoutId: String,
        val cardId: Long,
    ) : NavigationAction3
    /**
     * url may be null, so the receiver must handle a missing address.
     */
    data class OpenAutoPayMiniApp(val url: String?) : NavigationAction3
    data class OpenAutoPaymentScreen(val isOpenedFromPayment: Boolean) : NavigationAction3
}
