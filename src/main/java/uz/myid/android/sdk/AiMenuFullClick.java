/*
 * Builds the analytics event named ai_menu_full_click, whose only parameter is the status key
 * mapped to the text on or off. Equality, hashing and toString depend on status alone, because the
 * constructor fixes the event name.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Аналитическое событие нажатия на полное AI-меню; статус передаётся как on/off.
 */
public final class AiMenuFullClick implements AnalyticsEvent {

    public final boolean status;
    public final String eventName;

    public AiMenuFullClick(boolean status) {
        this.status = status;
        eventName = "ai_menu_full_click";
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public Map getParams() {
        Map<String, Object> params = new HashMap<>();
        // True is sent as on and false as off, and a new map is built on every call.
        params.put(AnalyticsParam.STATUS.getKey(), status ? "on" : "off");
        return params;
    }





    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AiMenuFullClick)) return false;
        return status == ((AiMenuFullClick) o).status;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(status);
    }

    @Override
    public String toString() {
        return "AIMenuFullClick(status=" + status + ")";
    }
}
