package uz.myid.android.sdk

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A saved address; also the picker's result to its opener (ChooseAddressOrchestrator reads it as a parcel).
 */
@Parcelize
data class DeliveryAddress(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "city") val city: String,
    @field:Json(name = "street") val street: String? = null,
    @field:Json(name = "house") val house: String? = null,
    @field:Json(name = "apartment") val apartment: String? = null,
    @field:Json(name = "postal_code") val postalCode: String? = null,
    @field:Json(name = "latitude") val latitude: Double? = null,
    @field:Json(name = "longitude") val longitude: Double? = null,
    @field:Json(name = "comment") val comment: String? = null,
    @field:Json(name = "is_default") val isDefault: Boolean = false,
    @field:Json(name = "is_active") val isActive: Boolean = true,
    @field:Json(name = "entry") val entry: String? = null,
    @field:Json(name = "floor") val floor: String? = null,
    @field:Json(name = "locker_code") val lockerCode: String? = null
) : Parcelable
