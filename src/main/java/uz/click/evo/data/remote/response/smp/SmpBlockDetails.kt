/*
 * Carries optional extra data for a block, reached through SmpBlock.details.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

/**
 * Every field is nullable with a null default, so one details object may fill any subset, such as
 * plateNumber alone.
 */
data class SmpBlockDetails(
    @Json(name = "plate_number") val plateNumber: String? = null,
    @Json(name = "tinting") val tinting: SmpTintingInfo? = null,
    @Json(name = "osago") val osago: SmpOsagoInfo? = null,
    @Json(name = "fines") val fines: SmpFinesInfo? = null,
    @Json(name = "home_id") val homeId: Int? = null,
    @Json(name = "items") val items: List<SmpHomeServiceItem>? = null
)
