/*
 * Holds the data for a vehicle widget as a serializable value, so a field missing from decoded
 * input takes its declared default.
 */
package uz.click.evo.data.local.dto

import kotlinx.serialization.Serializable

/**
 * Only the tinting fields can be null; the others fall back to an empty string, zero, false, or -1
 * for counter.
 */
@Serializable
data class MyAutoWidgetDto(
    val plateNumber: String = "",
    val counter: Int = -1,
    val finesTitle: String = "",
    val finesDescription: String = "",
    val tintingTitle: String? = null,
    val tintingProgress: Int? = null,
    val osagoTitle: String = "",
    val osagoProgress: Int = 0,
    val ok: Boolean = false,
    val miniAppUrl: String = ""
)
