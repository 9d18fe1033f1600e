/*
 * Holds a session id, timestamp and extra keys, empty by default.
 */
package uz.myid.android.sdk

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any> = emptyMap(),
)
