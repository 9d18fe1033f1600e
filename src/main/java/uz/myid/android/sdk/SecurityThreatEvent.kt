package uz.myid.android.sdk

/** A screen found its content exposed (screen recording or an accessibility service) and covered it. */
data class SecurityThreatEvent(val reason: ThreatReason) : AnalyticsEvent {
    override val eventName: String
        get() = "security_threat_detected"
    override val params: Map<String, Any?>
        get() = mapOf("reason" to reason.name.lowercase())
}
