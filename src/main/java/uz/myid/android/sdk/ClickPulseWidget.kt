/*
 * Holds widget data parsed by Moshi: an Int that defaults to 0, and an optional link read from the
 * JSON key pulse_link.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

public data class ClickPulseWidget(
    val important: Int = 0,
    @field:Json(name = "pulse_link") val pulseLink: String? = null,
)
