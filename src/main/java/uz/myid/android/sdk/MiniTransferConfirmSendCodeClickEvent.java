/*
 * Stateless analytics event with a fixed name. Category, tags, params, enabled state and extra
 * params all come from AnalyticsEvent's default methods. Any two instances are equal and share one
 * constant hash code, so the class acts as a value with a single state. toString returns a
 * separate display label rather than the event name.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class MiniTransferConfirmSendCodeClickEvent implements AnalyticsEvent {
    public static final MiniTransferConfirmSendCodeClickEvent INSTANCE = new MiniTransferConfirmSendCodeClickEvent();

    public static final String EVENT_NAME = "ai_mini_transfer_confirm_send_code_click";

    @Override
    public String getName() {
        return EVENT_NAME;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MiniTransferConfirmSendCodeClickEvent;
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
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
        return 1170301462;
    }

    @Override
    public Map getExtraParams() {
        return AnalyticsEvent.super.getExtraParams();
    }

    @Override
    public String toString() {
        return "AIMiniTransferConfirmSendCodeClick";
    }
}
