/*
 * Stateless analytics event with a fixed event name and the interface's default parameters, shared
 * through one instance.
 */
package uz.myid.android.sdk;

import java.util.Map;

public final class DeleteAccountClick implements AnalyticsEvent {
    public static final DeleteAccountClick instance = new DeleteAccountClick();

    @Override // uz.myid.android.sdk.AnalyticsEvent
    public String getEventName() {
        return "personal_data_delete_click";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so any two DeleteAccountClick objects are equal, which agrees
        // with the constant hashCode.
        return (other instanceof DeleteAccountClick) && true;
    }

    @Override // uz.myid.android.sdk.AnalyticsEvent
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public int hashCode() {
        return -1270372683;
    }

    @Override
    public String toString() {
        return "DeleteAccountClick";
    }
}
