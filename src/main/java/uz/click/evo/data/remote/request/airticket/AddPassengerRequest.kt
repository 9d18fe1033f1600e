package uz.click.evo.data.remote.request.airticket

import uz.myid.android.sdk.zaa

/**
 * Only pDateTo and uzAirPlus may be null. Every other field must be supplied, and the dates stay
 * plain strings with no format check here.
 */
data class AddPassengerRequest(
    @zaa(name = "internal") val internal: Int,
    @zaa(name = "family") val family: String,
    @zaa(name = "name") val name: String,
    @zaa(name = "birthday") val birthday: String,
    @zaa(name = "gender") val gender: String,
    @zaa(name = "nationality") val nationality: String,
    @zaa(name = "document") val document: String,
    @zaa(name = "number") val number: String,
    @zaa(name = "pdatefrom") val pDateFrom: String,
    @zaa(name = "pdateto") val pDateTo: String?,
    @zaa(name = "uzairplus") val uzAirPlus: String?
)
