package uz.myid.android.sdk

/** A push or shortcut launch that carries the server's metric id; the router reports it once. */
data class MetricEvent(val metricId: Long) : AnalyticsEvent {
    override val eventName: String
        get() = "push_metric_open"
    override val params: Map<String, Any?>
        get() = mapOf("metric_id" to metricId)
}
