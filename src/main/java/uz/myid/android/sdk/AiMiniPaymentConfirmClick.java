/*
 * Analytics event that carries one yes/no choice. The event name is fixed, so the choice is its
 * only varying state, and equality, hash and toString depend on that flag alone.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AiMiniPaymentConfirmClick implements AnalyticsEvent {
    public final boolean confirmed;
    public final String eventName;

    public AiMiniPaymentConfirmClick(boolean confirmed) {
        this.confirmed = confirmed;
        this.eventName = "ai_mini_payment_confirm_click";
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiMiniPaymentConfirmClick)) {
            return false;
        }
        AiMiniPaymentConfirmClick aiMiniPaymentConfirmClick = (AiMiniPaymentConfirmClick) other;
        // eventName is the same for every instance, so comparing confirmed is enough.
        return this.confirmed == aiMiniPaymentConfirmClick.confirmed;
    }

    @Override
    public Map getParams() {
        HashMap hashMap = new HashMap();
        String actionKey = AnalyticsParam.ACTION.getKey();
        // The flag is sent as the string "yes" or "no" under the ACTION key. A new map is built on
        // each call, so a caller may change it without affecting the event.
        String value = this.confirmed ? "yes" : "no";
        hashMap.put(actionKey, value);
        return hashMap;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public String toString() {
        return "AIMiniPaymentConfirmClick(action=" + this.confirmed + ")";
    }
}
