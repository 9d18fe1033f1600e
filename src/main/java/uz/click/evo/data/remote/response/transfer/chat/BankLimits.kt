/*
 * Holds a percentage and optional receive limits; percent defaults to 0.0 and each limit defaults
 * to null.
 */
package uz.click.evo.data.remote.response.transfer.chat

import com.squareup.moshi.Json

data class BankLimits (
    @Json(name = "percent") var percent: Double = 0.0,
    @Json(name = "receive_min_limit") var receive_min_limit:Float? = null,
    @Json(name = "receive_max_limit") var receive_max_limit:Float? = null)
