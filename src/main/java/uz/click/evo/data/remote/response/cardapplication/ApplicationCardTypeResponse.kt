package uz.click.evo.data.remote.response.cardapplication

import uz.myid.android.sdk.zaa

/**
 * All four fields are non-null strings that default to empty.
 */
data class ApplicationCardTypeResponse(
    @field:zaa(name = "category")
    var category: String = "",

    @field:zaa(name = "type")
    var type: String = "",

    @field:zaa(name = "name")
    var name: String = "",

    @field:zaa(name = "logo")
    var logo: String = "",
)
