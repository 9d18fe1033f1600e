/*
 * Holds the state of a chat accept-request screen and derives display values from its raw fields.
 */
package uz.myid.android.sdk

import java.math.BigDecimal

internal data class ChatAcceptRequestUIState(
  val btnLoading: Boolean = false,
  val btnEnable: Boolean = false,
  val amount: BigDecimal? = null,
  val showNotEnoughMoney: Boolean = false,
  val image: String? = null,
  val cardName: String = "",
  val cardNumber: String? = null,
  val balanceUpdated: Boolean = false,
  private val balance: BigDecimal? = null,
  val cardCurrency: CurrencyCode? = CurrencyCode.UZS
) {

  /**
   * The formatted balance is shown only once balanceUpdated is set and balance is non-null;
   * otherwise the value is Unavailable.
   */
  val balanceValue: BalanceState
    get() = if (balanceUpdated && balance != null) {
      BalanceState.Available(FormatUtils.formatDecimal(balance))
    } else {
      BalanceState.Unavailable
    }

  /**
   * Empty strings become null, the same as null itself.
   */
  val imageUrl: String?
    get() = image.takeIf { it.isNullOrEmpty().not() }

  /**
   * Keeps the last four characters, so "8600123412349012" becomes "**** 9012".
   */
  val maskedCardNumber: String?
    get() = cardNumber?.let { number ->
      "**** ${number.substring(number.length - 4, number.length)}"
    }

  val isUsdCurrency: Boolean
    get() = cardCurrency == CurrencyCode.USD
}
