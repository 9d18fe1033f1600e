/*
 * A title with an integer progress value, used for osago and tinting.
 */
package uz.click.evo.data.remote.response.widget.myauto

import com.squareup.moshi.Json

data class MyAutoProgress(
    @Json(name = "title")     val title: String,
    @Json(name = "progress")    val progress: Int,
)
