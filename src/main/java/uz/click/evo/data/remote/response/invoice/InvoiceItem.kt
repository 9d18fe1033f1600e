/*
 * Holds one key-value row of an invoice's data list; main defaults to false.
 */
package uz.click.evo.data.remote.response.invoice

import com.squareup.moshi.Json

data class InvoiceItem(
    @Json(name = "key")
    var key: String = "",
    @Json(name = "value")
    var value: String = "",
    @Json(name = "main")
    var main: Boolean = false
)
