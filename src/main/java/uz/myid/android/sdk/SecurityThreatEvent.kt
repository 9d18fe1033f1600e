package uz.myid.android.sdk

/** Sent when the screen guard covers a screen, with the reason it did. */
data class SecurityThreatEvent(val reason: ThreatReason) : AnalyticsEvent {
    override val eventName: String
        get() = "security_threat"
    override val params: Map<String, Any?>
        get() = mapOf("reason" to reason.name.lowercase())
}
