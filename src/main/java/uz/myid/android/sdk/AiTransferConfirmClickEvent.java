/*
 * Analytics event for a confirm click on an AI transfer, recording whether the user confirmed.
 * Only the event name and params are overridden here, so the other members come from
 * AnalyticsEvent defaults. Equality and hashing use the confirmed flag alone.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AiTransferConfirmClickEvent implements AnalyticsEvent {
    public final String eventName = "ai_transfer_confirm_click";
    public final boolean confirmed;

    public AiTransferConfirmClickEvent(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiTransferConfirmClickEvent)) {
            return false;
        }
        return this.confirmed == ((AiTransferConfirmClickEvent) obj).confirmed;
    }

    @Override
    public Map getParams() {
        HashMap map = new HashMap();
        // The flag becomes the action value: true gives "yes" and false gives "no".
        map.put(AnalyticsParam.ACTION.getKey(), this.confirmed ? "yes" : "no");
        return map;
    }

    public int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    public String toString() {
        return "AITransferConfirmClick(action=" + this.confirmed + ")";
    }
}
