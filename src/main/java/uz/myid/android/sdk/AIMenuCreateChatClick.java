/*
 * A parameterless analytics event whose one shared INSTANCE reports a fixed event name and takes
 * its parameters from the AnalyticsEvent default.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AIMenuCreateChatClick implements AnalyticsEvent {
    public static final AIMenuCreateChatClick INSTANCE = new AIMenuCreateChatClick();
    public static final String EVENT_NAME = "ai_menu_create_chat_click";

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    /**
     * Equality depends only on type, so any two AIMenuCreateChatClick objects are equal. The
     * constant hashCode keeps hash-based collections consistent with that.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AIMenuCreateChatClick)) {
            return false;
        }
        return true;
    }



    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }


    @Override
    public int hashCode() {
        return -751316236;
    }


    @Override
    public String toString() {
        return "AIMenuCreateChatClick";
    }
}
