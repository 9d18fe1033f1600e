package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Either counter may be null when its section is absent.
 */
data class SmpCounters(
    @zaa(name = "myauto") val myAuto: SmpCounter? = null,
    @zaa(name = "myhome") val myHome: SmpCounter? = null
)
