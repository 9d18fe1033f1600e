/*
 * Request body holding an optional flag sent under the JSON key myhome.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

data class CategoriesRequest(
    @Json(name = "myhome")
    var myHome: Boolean? = null
)
