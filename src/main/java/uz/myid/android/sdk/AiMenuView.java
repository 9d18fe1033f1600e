/*
 * A singleton analytics event whose event name is "ai_menu_view"; every AiMenuView instance is
 * equal to every other one.
 */
package uz.myid.android.sdk;

public final class AiMenuView implements AnalyticsEvent {

    public static final AiMenuView INSTANCE = new AiMenuView();
    public static final String VIEW_NAME = "ai_menu_view";

    @Override
    public String getEventName() {
        return VIEW_NAME;
    }

    @Override
    public String toString() {
        return "AIMenuView";
    }

    @Override
    public int hashCode() {
        // The hash is a fixed constant because equals treats all AiMenuView instances as equal, so
        // they must all hash the same.
        return -1664185563;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            return !(obj instanceof AiMenuView) ? false : true;
        }
    }
}
