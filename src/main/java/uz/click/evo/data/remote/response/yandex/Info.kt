/*
 * Maps a JSON label and value pair onto a Parcelable object, with both defaulting to empty
 * strings.
 */
package uz.click.evo.data.remote.response.yandex

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Info(
    @Json(name = "label")
    var label: String = "",
    @Json(name = "value")
    var value: String = "",
) : Parcelable
