package uz.myid.android.sdk

data class SmpLastUpdatedAtResponse(
    @JsonName(name = "label") val label: String = ""
)
