/*
 * Analytics event reporting "ai_mini_pause_click" through a shared INSTANCE; any two instances of
 * this class compare equal and share one fixed hash code, so all of them behave as the same event.
 */
package uz.myid.android.sdk;

public final class AIMiniPauseClickEvent implements AnalyticsEvent {
    public static final AIMiniPauseClickEvent INSTANCE = new AIMiniPauseClickEvent();

    public static final String EVENT_NAME = "ai_mini_pause_click";

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AIMiniPauseClickEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1343315286;
    }

    public String toString() {
        return "AIMiniPauseClick";
    }
}
