/*
 * Info row whose value accepts any JSON type and is turned into text when mapped.
 */
package uz.click.evo.data.remote.response.myhomepayments

import com.squareup.moshi.Json

data class PaymentInfoMyHome(

    @Json(name = "label")
    var label: String = "",

    @Json(name = "value")
    var value: Any? = null

)
