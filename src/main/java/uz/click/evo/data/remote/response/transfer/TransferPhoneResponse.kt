/*
 * Maps the JSON field secret_code to an Int, which defaults to 0.
 */
package uz.click.evo.data.remote.response.transfer

import com.squareup.moshi.Json

data class TransferPhoneResponse(@Json(name = "secret_code") var secretCode: Int = 0)
