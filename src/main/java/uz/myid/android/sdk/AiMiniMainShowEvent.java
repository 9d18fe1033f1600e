/*
 * Stateless singleton analytics event named ai_mini_main_show. Label, tags, params, extra params
 * and the enabled flag come from the AnalyticsEvent defaults; each override here only delegates to
 * them.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AiMiniMainShowEvent implements AnalyticsEvent {

    public static final AiMiniMainShowEvent INSTANCE = new AiMiniMainShowEvent();

    public static final String eventName = "ai_mini_main_show";

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean equals(Object obj) {
        // Type-based equality makes every instance equal, which keeps it consistent with the
        // constant hashCode.
        return this == obj || (obj instanceof AiMiniMainShowEvent);
    }

    @Override
    public String getLabel() {
        return AnalyticsEvent.super.getLabel();
    }

    @Override
    public Set getTags() {
        return AnalyticsEvent.super.getTags();
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public boolean isEnabled() {
        return AnalyticsEvent.super.isEnabled();
    }

    @Override
    public int hashCode() {
        return 1196914638;
    }

    @Override
    public Map getExtraParams() {
        return AnalyticsEvent.super.getExtraParams();
    }

    @Override
    public String toString() {
        // Display string only; the name sent with the event comes from getEventName.
        return "AIMiniMainShow";
    }
}
