/*
 * Stateless singleton analytics event reporting the name ai_about_click, with parameters taken
 * from the AnalyticsEvent default.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class AiAboutClickEvent implements AnalyticsEvent {

    public static final AiAboutClickEvent INSTANCE = new AiAboutClickEvent();

    public static final String eventName = "ai_about_click";

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by type, so all instances match each other, which agrees with the fixed
        // hashCode below.
        return this == obj || (obj instanceof AiAboutClickEvent);
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public int hashCode() {
        return 202888252;
    }

    @Override
    public String toString() {
        // This display text differs from eventName, so it must not be used as the event key.
        return "AIAboutClick";
    }
}
