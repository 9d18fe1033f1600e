package uz.click.evo.data.remote.response.cards

import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so Options() builds with no arguments.
 */
data class Options(
    @zaa(name = "is_masked")
    var isMasked : Boolean = false,
    @zaa(name = "button_set")
    var buttonSet : String = "",
    @zaa(name = "display_type")
    var displayType : String = ""
)
