package uz.myid.android.sdk

/**
 * reason has no default and must be given.
 */
data class DeleteAccountRequest(
    @field:t3d(name = "reason")
    val reason: String,
)
