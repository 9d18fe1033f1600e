package uz.myid.android.sdk

/**
 * Both fields are required; internal is in backticks because it is a Kotlin modifier.
 */
data class GetPassengerRequest(
    @JsonField(name = "date")
    val date: String,
    @JsonField(name = "internal")
    val `internal`: String
)
