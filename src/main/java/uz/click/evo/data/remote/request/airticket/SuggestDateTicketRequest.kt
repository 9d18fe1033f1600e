package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Only returnDate may be null. The from, to and date fields must always be given.
 */
data class SuggestDateTicketRequest(
    @zaa(name = "return_date")
    val returnDate: String?,
    @zaa(name = "from")
    val from: String,
    @zaa(name = "to")
    val to: String,
    @zaa(name = "date")
    val date: String
)
