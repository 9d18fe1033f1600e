package uz.myid.android.sdk

internal data class DeleteMyHomeRequest(
    @JsonName(name = "id")
    val id: Long,
)
