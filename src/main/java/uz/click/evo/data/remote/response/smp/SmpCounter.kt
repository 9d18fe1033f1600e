package uz.click.evo.data.remote.response.smp

import uz.myid.android.sdk.zaa

/**
 * Counts default to zero and the summary to empty when absent.
 */
data class SmpCounter(
    @zaa(name = "problem_objects_count") val problemObjectsCount: Int = 0,
    @zaa(name = "attention_events_count") val attentionEventsCount: Int = 0,
    @zaa(name = "attention_summary") val attentionSummary: String = ""
)
