/*
 * Holds a vehicle widget's url, ok flag, vehicle text and counter, with fines as text pairs and
 * osago and tinting as progress entries.
 */
package uz.click.evo.data.remote.response.widget.myauto

import com.squareup.moshi.Json

/**
 * No field here is nullable or defaulted.
 */
data class MyAutoData(
    @Json(name = "url")      val url: String,
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "vehicle") val vehicle: String,
    @Json(name = "counter")   val counter: Int,
    @Json(name = "fines")    val fines: MyAutoKV,
    @Json(name = "osago")    val osago: MyAutoProgress,
    @Json(name = "tinting")  val tinting: MyAutoProgress,
)
