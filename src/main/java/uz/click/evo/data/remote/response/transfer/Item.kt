package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.te3
import com.squareup.moshi.Json

/**
 * bankName falls back to an empty string; image may be empty or null.
 */
data class Item(
    @Json(name = "bank_name")
    val bankName: String = "",
    @Json(name = "data")
    val `data`: List<Data> = te3.n(),
    @Json(name = "image")
    val image: String? = ""
)
