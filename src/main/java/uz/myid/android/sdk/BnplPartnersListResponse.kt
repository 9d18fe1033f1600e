package uz.myid.android.sdk

data class BnplPartnersListResponse(
    @field:JsonName(name = "data")
    val list: List<String>
)
