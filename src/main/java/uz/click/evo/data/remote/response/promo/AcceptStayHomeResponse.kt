/*
 * Holds a numeric status parsed from JSON, defaulting to 2.
 */
package uz.click.evo.data.remote.response.promo

import com.squareup.moshi.Json

data class AcceptStayHomeResponse (
    @Json(name = "status")
    var status: Int = 2
    )
