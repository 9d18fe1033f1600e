package uz.myid.android.sdk

/**
 * Some JSON keys differ from the property names: document is sent as doctype, and
 * pDateFrom/pDateTo as pdatefrom/pdateto. All fields are non-null strings.
 */
data class PassengerRequest(
    @field:JsonName(name = "family") val family: String,
    @field:JsonName(name = "name") val name: String,
    @field:JsonName(name = "gender") val gender: String,
    @field:JsonName(name = "birthday") val birthday: String,
    @field:JsonName(name = "doctype") val document: String,
    @field:JsonName(name = "number") val number: String,
    @field:JsonName(name = "pdatefrom") val pDateFrom: String,
    @field:JsonName(name = "pdateto") val pDateTo: String,
    @field:JsonName(name = "nationality") val nationality: String,
    @field:JsonName(name = "uzairplus") val uzairplus: String,
    @field:JsonName(name = "title") val title: String,
)
