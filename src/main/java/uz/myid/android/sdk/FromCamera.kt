/*
 * Moshi model with one "front" string that defaults to empty.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

internal data class FromCamera(
    @field:Json(name = "front")
    val front: String = "",
)
