/*
 * Analytics event for a volume switch that reports a fixed event name and one parameter built from
 * its status flag. Equality, hashing and toString use only that flag, so any two instances with
 * the same flag are interchangeable.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AIMainVolumeClick implements AnalyticsEvent {
    public final boolean status;

    public final String eventName;

    public AIMainVolumeClick(boolean status) {
        this.status = status;
        this.eventName = "ai_main_volume_click";

    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof AIMainVolumeClick)) {
            return false;
        }
        return this.status == ((AIMainVolumeClick) obj).status;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Map getParams() {
        HashMap map = new HashMap<>();
        // The flag is sent as text: status true puts "on" under the status parameter key, and
        // false puts "off".
        map.put(AnalyticsParam.STATUS.getKey(), this.status ? "on" : "off");
        return map;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.status);
    }

    @Override
    public final String toString() {
        return "AIMainVolumeClick(status=" + this.status + ")";
    }
}
