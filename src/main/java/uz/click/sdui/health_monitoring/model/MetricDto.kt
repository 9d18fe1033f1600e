/*
 * A single metric event; when no value is given, each instance gets a random event id, the current
 * epoch milliseconds, success status, and fixed platform and SDK strings.
 */
package uz.click.sdui.health_monitoring.model

import java.util.UUID

data class MetricDto(
    val sessionId: String,
    val eventId: String = UUID.randomUUID().toString(),
    val apiUrl: String? = null,
    val ts: Long = System.currentTimeMillis(),
    val type: String,
    val status: String = MetricStatus.SUCCESS.type,
    val platform: String = "android",
    val sdkVersion: String = "0.9.2",
    val attributes: Map<String, Any>? = null
)
