/*
 * Names every navigation or UI request one screen can raise, as a closed set of cases. Cases
 * without data are data objects, and cases needing input carry it as fields, mostly an account id.
 * Because the interface is sealed, a `when` over it without `else` must cover every case.
 */
package uz.myid.android.sdk

sealed interface NavigationAction2 {
  data object GoHome : NavigationAction2
  data object Back : NavigationAction2
  data object OpenTransferToCard : NavigationAction2
  data object OpenAddNewCard : NavigationAction2
  /**
   * The card number is required, while the expiry date and holder may be null when unknown.
   */
  data class OpenConfirmCard(
    val cardNumber: String,
    val cardExpireDate: String?,
    val cardHolder: String?,
  ) : NavigationAction2

  data object OpenIdentification : NavigationAction2
  data object OpenWalletRates : NavigationAction2
  data class OpenReports(val accountId: Long) : NavigationAction2
  data class OpenDonate(val accountId: Long) : NavigationAction2
  data class OpenQr(val accountId: Long) : NavigationAction2
  data class OpenTransferHistory(val accountId: Long) : NavigationAction2
  data class OpenTopUp(val accountId: Long) : NavigationAction2
  data class OpenPay(val accountId: Long) : NavigationAction2
  data class OpenWalletActivate(val accountId: Long) : NavigationAction2
  /**
   * Also carries plain actions such as opening a link or copying a card number, not only screen
   * changes.
   */
  data class OpenLink(val url: String) : NavigationAction2
  data class CopyCardNumber(val cardNumber: String) : NavigationAction2
  data object ShowFraudDialog : NavigationAction2
  /**
   * Passes on a whole BarcodeQrResult rather than an account id.
   */
  data class OpenBarcode(val element: BarcodeQrResult) : NavigationAction2
}
