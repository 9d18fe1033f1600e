package uz.myid.android.sdk

/**
 * Both fields are non-null and tagged with the names state and status.
 */
data class StateFineResponse(

    @field:t3d(name = "state")
    val state: Boolean,

    @field:t3d(name = "status")
    val status: Int
)
