package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.te3
import uz.myid.android.sdk.zaa

/**
 * Counters alone defaults to null, so it stays null unless supplied and readers must check it.
 */
data class SmpTopics(
    @zaa(name = "important") val important: List<SmpImportantItem> = te3.n(),
    @zaa(name = "blocks") val blocks: List<SmpBlock> = te3.n(),
    @zaa(name = "states") val states: SmpStates? = SmpStates(),
    @zaa(name = "counters") val counters: SmpCounters? = null,
)
