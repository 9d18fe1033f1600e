package uz.click.evo.data.remote.response.transfer

import uz.myid.android.sdk.zaa

/**
 * key can be empty or null, and value is untyped, so callers check its type.
 */
data class Data(
    @zaa(name = "key")
    val key: String? = "",
    @zaa(name = "value")
    val value: Any? = null
)
