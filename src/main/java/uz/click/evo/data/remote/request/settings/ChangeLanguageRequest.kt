/*
 * Sends a single language string, empty by default, under the language key.
 */
package uz.click.evo.data.remote.request.settings

import com.squareup.moshi.Json

data class ChangeLanguageRequest(

    @field:Json(name = "language")
    var language: String = ""
)
