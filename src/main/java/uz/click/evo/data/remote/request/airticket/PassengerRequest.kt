/*
 * Request body for one passenger. It uses Gson @SerializedName rather than Moshi @Json. Several
 * keys differ from the property names: document maps to doctype, pDateFrom to pdatefrom and
 * pDateTo to pdateto. All eleven fields are non-null strings with no defaults.
 */
package uz.click.evo.data.remote.request.airticket

import com.google.gson.annotations.SerializedName

data class PassengerRequest(
    @SerializedName("family") val family: String,
    @SerializedName("name") val name: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("doctype") val document: String,
    @SerializedName("number") val number: String,
    @SerializedName("pdatefrom") val pDateFrom: String,
    @SerializedName("pdateto") val pDateTo: String,
    @SerializedName("nationality") val nationality: String,
    @SerializedName("uzairplus") val uzairplus: String,
    @SerializedName("title") val title: String
)
