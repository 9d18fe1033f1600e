package uz.myid.android.sdk

/**
 * The document number is sent under the JSON key number.
 */
data class DeletePassengerRequest(
    @field:JsonField(name = "number")
    val docNumber: String
)
