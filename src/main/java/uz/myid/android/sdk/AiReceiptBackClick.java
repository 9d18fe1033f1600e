/*
 * Describes an analytics event for a back click on the AI receipt screen, carrying one receipt
 * event type. The event name is fixed, so only the type decides equality, hashing and the single
 * reported parameter.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AiReceiptBackClick implements AnalyticsEvent {

    public final ReceiptEvents.ReceiptEventType type;

    public final String eventName;

    public AiReceiptBackClick(ReceiptEvents.ReceiptEventType type) {
        this.type = type;
        this.eventName = "ai_receipt_back_click";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiReceiptBackClick)) {
            return false;
        }
        // Compares only type, because eventName is the same constant for every instance.
        return this.type == ((AiReceiptBackClick) obj).type;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public Map getParams() {
        HashMap<String, Object> map = new HashMap<>();
        // Locale.ROOT keeps the lowercase stable whatever the device locale is, so a constant
        // named FOO is always sent as "foo". A null type throws NullPointerException here and in
        // hashCode.
        map.put(AnalyticsParam.TYPE.getKey(), this.type.name().toLowerCase(Locale.ROOT));
        return map;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return "AIReceiptBackClick(type=" + this.type + ")";
    }
}
