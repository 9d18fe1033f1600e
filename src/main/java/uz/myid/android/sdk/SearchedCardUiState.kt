package uz.myid.android.sdk

/**
 * Display data for one card; only cardHolder may be null.
 */
data class SearchedCardUIState(
  val cardHolder: String?,
  val cardNumber: String,
  val cardNumberHash: String,
  val logoUrl: String,
  val bankBackgroundColor: String,
  val cardTypeLogoUrl: String,
  val isDefault: Boolean,
  val cardType: String,
  val cardClick:Boolean,
  val isSkippableVisaName:Boolean
)
