package uz.myid.android.sdk

/**
 * Only returnDate may be null; the other three fields are required.
 */
data class SuggestDateTicketRequest(
    @field:JsonName(name = "return_date")
    val returnDate:String?,
    @field:JsonName(name = "from")
    val from:String,
    @field:JsonName(name = "to")
    val to:String,
    @field:JsonName(name = "date")
    val date:String,
)
