/*
 * An analytics event with a name and an optional parameter map, compared and hashed by both
 * values.
 */
package uz.myid.android.sdk

public class MiniAppsAnalyticsEvent(
    public override val eventName: String,

    public override val params: Map<String, Any>?
) : AnalyticsEvent {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MiniAppsAnalyticsEvent) return false

        if (eventName != other.eventName) return false
        if (params != other.params) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = eventName.hashCode()
        // A null params map hashes to 0, so two events with the same name and no parameters are
        // equal and hash alike.
        result = 31 * result + (params?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "MiniAppsAnalyticsEvent(eventName=$eventName, params=$params)"
    }
}
