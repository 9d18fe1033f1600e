/*
 * Holds a titled list of services with an optional note, mapped from JSON by Moshi field names and
 * storable in a Parcel.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Form(
    @field:Json(name = "services")
    var services: List<ServiceInfo3> = ListUtils.emptyList<ServiceInfo3>(),
    @field:Json(name = "title")
    var title: String = "",
    @field:Json(name = "note")
    var note: String? = null
) : Parcelable
