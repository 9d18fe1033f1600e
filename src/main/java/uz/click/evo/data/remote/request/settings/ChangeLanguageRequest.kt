package uz.click.evo.data.remote.request.settings

import uz.myid.android.sdk.zaa

/**
 * Holds one mutable language value, which defaults to an empty string.
 */
data class ChangeLanguageRequest(

    @field:zaa(name = "language")
    var language: String = ""
)
