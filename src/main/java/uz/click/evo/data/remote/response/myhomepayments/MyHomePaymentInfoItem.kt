/*
 * One label and value pair of payment info, where a missing key yields an empty string.
 */
package uz.click.evo.data.remote.response.myhomepayments

import com.squareup.moshi.Json

data class MyHomePaymentInfoItem(

    @field:Json(name = "label")
    val label: String = "",

    @field:Json(name = "value")
    val value: String = "",

)
