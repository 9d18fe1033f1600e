package uz.myid.android.sdk

data class PremiumOffResponse(
  @JsonName(name = "header")
  val header: PremiumHeader,
  @JsonName(name = "details")
  val details: List<PremiumDetail> = emptyList(),
  @JsonName(name = "footer")
  val footer: PremiumFooter
)
