/*
 * Holds one set of counts and a summary string from the response.
 */
package uz.click.evo.data.remote.response.smp

import com.squareup.moshi.Json

/**
 * Both counts default to zero and the summary to an empty string.
 */
data class SmpCounter(
    @Json(name = "problem_objects_count") val problemObjectsCount: Int = 0,
    @Json(name = "attention_events_count") val attentionEventsCount: Int = 0,
    @Json(name = "attention_summary") val attentionSummary: String = ""
)
