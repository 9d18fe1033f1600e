/*
 * Gathers a topics response into important items, blocks, per-section states and counters.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

data class SmpTopics(
    @Json(name = "important") val important: List<uz.myid.android.sdk.SmpImportantItem> = emptyList(),
    @Json(name = "blocks") val blocks: List<SmpBlock> = emptyList(),
    @Json(name = "states") val states: SmpStates? = SmpStates(),
    @Json(name = "counters") val counters: SmpCounters? = null,
)
