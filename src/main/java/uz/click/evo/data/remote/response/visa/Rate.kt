package uz.click.evo.data.remote.response.visa

import uz.myid.android.sdk.zaa

/**
 * Both key and value are plain strings defaulting to empty; value is text, not numeric.
 */
data class Rate(
    @zaa(name = "key")
    var key: String = "",
    @zaa(name = "value")
    var value: String = ""
)
