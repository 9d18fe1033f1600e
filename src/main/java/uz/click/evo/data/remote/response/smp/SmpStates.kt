package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Each state defaults to SmpState(), but both are nullable, so readers must still check for null.
 */
data class SmpStates(
    @zaa(name = "myhome") val myHome: SmpState? = SmpState(),
    @zaa(name = "myauto") val myAuto: SmpState? = SmpState(),
)
