package uz.myid.android.sdk

/** The home picked in the home selector (MyHomeContract): its id and name. */
data class MyHomeResult(
    val id: Long,
    val name: String
)
