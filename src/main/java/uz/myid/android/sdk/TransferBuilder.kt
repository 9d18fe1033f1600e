/*
 * Collects fourteen transfer fields through setters and turns them into a SpanStyle in build.
 * Setters can run in any order and can be repeated, with the last value winning; they return
 * nothing, so calls cannot be chained. bankAccount and location have no setter and keep their
 * constructor values.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.SpanStyle

/**
 * Long fields default to the unspecified constants of Color2 or TextUnitValue and the rest to
 * null, and build passes such defaults on unchanged.
 */
class TransferBuilder(
  private var startTime: Long = Color2.unspecified,
  private var endTime: Long = TextUnitValue.unspecified,
  private var category: Constraints3? = null,
  private var paymentMethod: Orientation2? = null,
  private var recipient: TransferRecipient? = null,
  private var bankAccount: FontFamily2? = null,
  private var reference: String? = null,
  private var updatedAt: Long = TextUnitValue.unspecified,
  private var currency: TransferCurrency? = null,
  private var merchant: TextGeometricTransform? = null,
  private var location: AppLocaleList? = null,
  private var amount: Long = Color2.unspecified,
  private var transferType: DecorationType? = null,
  private var card: ShadowValue? = null,
) {

  fun setAmount(amount: Long) {
    this.amount = amount
  }

  fun setCurrency(currency: TransferCurrency) {
    this.currency = currency
  }

  fun setStartTime(startTime: Long) {
    this.startTime = startTime
  }

  fun setReference(reference: String) {
    this.reference = reference
  }

  fun setEndTime(endTime: Long) {
    this.endTime = endTime
  }

  fun setPaymentMethod(paymentMethod: Orientation2) {
    this.paymentMethod = paymentMethod
  }

  fun setRecipient(recipient: TransferRecipient) {
    this.recipient = recipient
  }

  fun setCategory(category: Constraints3) {
    this.category = category
  }

  fun setUpdatedAt(updatedAt: Long) {
    this.updatedAt = updatedAt
  }

  fun setCard(card: ShadowValue) {
    this.card = card
  }

  fun setTransferType(transferType: DecorationType) {
    this.transferType = transferType
  }

  fun setMerchant(merchant: TextGeometricTransform) {
    this.merchant = merchant
  }

  /**
   * Arguments are positional in field declaration order, so they must match the SpanStyle
   * constructor's order; swapping two Long fields such as startTime and endTime would still
   * compile.
   */
  fun build(): SpanStyle {
    return SpanStyle(
      startTime,
      endTime,
      category,
      paymentMethod,
      recipient,
      bankAccount,
      reference,
      updatedAt,
      currency,
      merchant,
      location,
      amount,
      transferType,
      card,
    )
  }
}
