package uz.myid.android.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Defaults give no services, an empty title and no note.
 */
@Parcelize
data class Form(
    @field:JsonName(name = "services")
    var services: List<ServiceInfo3> = ListUtils.emptyList<ServiceInfo3>(),
    @field:JsonName(name = "title")
    var title: String = "",
    @field:JsonName(name = "note")
    var note: String? = null
) : Parcelable
