package uz.myid.android.sdk

/**
 * Holds only the home id; its field carries the name "home_id".
 */
data class GetMyHomeMonthlyStatsRequest(
    @t3d(name = "home_id")
    val homeId: Long
)
