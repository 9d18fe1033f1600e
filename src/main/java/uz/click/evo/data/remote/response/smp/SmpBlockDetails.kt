package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Every field is nullable with a null default, so any subset may be absent.
 */
data class SmpBlockDetails(
    @zaa(name = "plate_number") val plateNumber: String? = null,
    @zaa(name = "tinting") val tinting: SmpTintingInfo? = null,
    @zaa(name = "osago") val osago: SmpOsagoInfo? = null,
    @zaa(name = "fines") val fines: SmpFinesInfo? = null,
    @zaa(name = "home_id") val homeId: Int? = null,
    @zaa(name = "items") val items: List<SmpHomeServiceItem>? = null
)
