/*
 * One leg's class name and business flag, used in Price's depart and return.
 */
package uz.click.evo.data.remote.response.airticket

import com.squareup.moshi.Json

data class ClassPrice(
    @Json(name = "business")
    var business: Boolean = false,
    @Json(name = "class")
    var classFlight: String = "",
)
