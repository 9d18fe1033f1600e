package uz.myid.android.sdk

data class BnplAvailableAccountsListResponse(
    @field:JsonName(name = "cards") val cards: List<Long>
)
