/*
 * Holds an integer important value and an optional pulse_link string, both defaulted.
 */
package uz.click.evo.data.remote.response.widget.click.plus

import com.squareup.moshi.Json

data class ClickPulseWidget(
    val important: Int =0,
    @Json(name = "pulse_link")
    val pulseLink: String? =null
)
