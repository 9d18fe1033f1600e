package uz.myid.android.sdk

data class DecryptCardResponse(
  @JsonName(name = "card_number")
  val cardNumber: String = ""
)
