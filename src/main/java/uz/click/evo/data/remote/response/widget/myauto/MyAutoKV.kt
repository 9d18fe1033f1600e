/*
 * A title and description text pair, used for the fines entry in MyAutoData.
 */
package uz.click.evo.data.remote.response.widget.myauto

import com.squareup.moshi.Json

data class MyAutoKV(
    @Json(name = "title")        val title: String,
    @Json(name = "description")  val description: String,
)
