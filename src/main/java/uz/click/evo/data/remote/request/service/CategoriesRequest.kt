/*
 * Moshi request body with an optional myhome flag that defaults to null.
 */
package uz.click.evo.data.remote.request.service

import com.squareup.moshi.Json

data class CategoriesRequest
    (@Json(name = "myhome") var myHome: Boolean? = null)
