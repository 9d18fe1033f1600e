/*
 * Bundles an event type, session data and application info into a value. Equality and the hash
 * code follow all three parts, so events built from equal parts match as keys in sets and maps.
 */
package uz.myid.android.sdk

class SessionEvent(
    val eventType: SessionEventType,
    val sessionData: SessionData,
    val applicationInfo: AppInfo
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionEvent) return false
        if (eventType != other.eventType) return false
        if (sessionData != other.sessionData) return false
        if (applicationInfo != other.applicationInfo) return false
        return true
    }

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + sessionData.hashCode()
        result = 31 * result + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionEvent(eventType=$eventType, sessionData=$sessionData, applicationInfo=$applicationInfo)"
    }
}
