/*
 * Models one key/value pair from JSON, where value is typed Any, so its Kotlin type follows
 * whatever JSON type was sent.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class Data(
    @Json(name = "key")
    val key: String? = "",
    @Json(name = "value")
    val value: Any? = null
)
