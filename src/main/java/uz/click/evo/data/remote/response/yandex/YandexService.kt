/*
 * Maps one JSON service entry, with its name, description, icon and url, onto a Parcelable object,
 * as Form lists them.
 */
package uz.click.evo.data.remote.response.yandex

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class YandexService(
    @Json(name = "description") var description: String = "",
    @Json(name = "icon") var icon: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "url") var url: String = ""
) : Parcelable
