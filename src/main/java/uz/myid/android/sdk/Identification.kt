package uz.myid.android.sdk

/**
 * Unset fields keep their defaults: id and resultCode stay null, while resultState and resultNote
 * stay empty strings.
 */
data class Identification(
    @field:t3d(name = "id") var id: String? = null,
    @field:t3d(name = "result_code") var resultCode: Int? = null,
    @field:t3d(name = "result_state") var resultState: String = "",
    @field:t3d(name = "result_note") var resultNote: String = ""
)
