package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * All eleven fields are required non-null strings with no defaults. The property document is
 * annotated with the name doctype rather than its own name.
 */
data class PassengerRequest(
    @zaa(name = "family") val family: String,
    @zaa(name = "name") val name: String,
    @zaa(name = "gender") val gender: String,
    @zaa(name = "birthday") val birthday: String,
    @zaa(name = "doctype") val document: String,
    @zaa(name = "number") val number: String,
    @zaa(name = "pdatefrom") val pDateFrom: String,
    @zaa(name = "pdateto") val pDateTo: String,
    @zaa(name = "nationality") val nationality: String,
    @zaa(name = "uzairplus") val uzairplus: String,
    @zaa(name = "title") val title: String
)
