/*
 * Wraps one id that Moshi writes under the miniapp_id key.
 */
package uz.click.evo.data.remote.request.menu

import com.squareup.moshi.Json

data class MenuDetailRequest(@Json(name = "miniapp_id") val id: String)
