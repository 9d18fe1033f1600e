/*
 * Maps a JSON form with a title, an optional note and a list of services onto a Parcelable object.
 */
package uz.click.evo.data.remote.response.yandex

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Form(
    @Json(name = "services") var services: List<YandexService> = emptyList(),
    @Json(name = "title") var title: String = "",
    @Json(name = "note") var note: String? = null
) : Parcelable
