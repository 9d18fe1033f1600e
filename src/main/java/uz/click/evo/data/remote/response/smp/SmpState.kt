package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Both flags default to false, so a missing state reads as neither empty nor error.
 */
data class SmpState(
    @zaa(name = "empty") val isEmpty: Boolean = false,
    @zaa(name = "error") val isError: Boolean = false,
)
