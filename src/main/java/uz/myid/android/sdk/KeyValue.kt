/*
 * Moshi-mapped pair with key defaulting to empty string; toString labels it Data.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class KeyValue(
    @field:Json(name = "key")
    val key: String? = "",
    @field:Json(name = "value")
    val value: Any? = null
) {
    override fun toString(): String = "Data(key=$key, value=$value)"
}
