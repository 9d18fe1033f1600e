/*
 * Analytics event with no state, used through the INSTANCE singleton. Apart from the name,
 * equality, hash and toString, every method just calls the AnalyticsEvent default.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class AiTransferConfirmShow implements AnalyticsEvent {
    public static final AiTransferConfirmShow INSTANCE = new AiTransferConfirmShow();
    public static final String eventName = "ai_transfer_confirm_show";

    @Override
    public String getEventName() {
        return eventName;
    }

    /**
     * Any AiTransferConfirmShow counts as equal, so an extra instance behaves like the singleton.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof AiTransferConfirmShow);
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public Set getParamNames() {
        return AnalyticsEvent.super.getParamNames();
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public boolean isLogged() {
        return AnalyticsEvent.super.isLogged();
    }

    /**
     * A fixed value keeps hashCode consistent with the type-only equals above.
     */
    public int hashCode() {
        return -1189659695;
    }

    @Override
    public Map getUserProperties() {
        return AnalyticsEvent.super.getUserProperties();
    }

    public String toString() {
        return "AITransferConfirmShow";
    }
}
