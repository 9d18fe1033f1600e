/*
 * Describes one bank entry: its name, an optional image, and a list of key/value Data pairs, with
 * bankName and data defaulting to empty.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class Item(
    @Json(name = "bank_name")
    val bankName: String = "",
    @Json(name = "data")
    val `data`: List<Data> = emptyList(),
    @Json(name = "image")
    val image: String? = ""
)
