/*
 * Stateless analytics event for the final delete click in account deletion, kept as one shared
 * instance whose equality depends only on its type.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class FinalDeleteClickEvent implements AnalyticsEvent {

    public static final FinalDeleteClickEvent instance = new FinalDeleteClickEvent();

    @Override
    public String getEventName() {
        return "delete_account_final_delete_click";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof FinalDeleteClickEvent;
    }

    @Override
    public int hashCode() {
        return 575526314;
    }

    @Override
    public String toString() {
        // This debug string differs from the event name that getEventName returns.
        return "FinalDialogDeleteClick";
    }
}
