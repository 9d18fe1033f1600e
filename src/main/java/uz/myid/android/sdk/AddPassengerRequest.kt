package uz.myid.android.sdk

/**
 * Each property is serialized under its JsonName key. Only pdateto and uzairplus may be null.
 */
data class AddPassengerRequest(
    @JsonName(name = "internal") val internal: Int,
    @JsonName(name = "family") val family: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "birthday") val birthday: String,
    @JsonName(name = "gender") val gender: String,
    @JsonName(name = "nationality") val nationality: String,
    @JsonName(name = "document") val document: String,
    @JsonName(name = "number") val number: String,
    @JsonName(name = "pdatefrom") val pDateFrom: String,
    @JsonName(name = "pdateto") val pDateTo: String?,
    @JsonName(name = "uzairplus") val uzAirPlus: String?,
)
