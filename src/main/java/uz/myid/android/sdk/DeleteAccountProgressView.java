/*
 * A stateless analytics event that names its view "delete_account_progress_view" and takes every
 * other property from the AnalyticsEvent defaults. The shared INSTANCE is the intended value, but
 * equality does not depend on using it.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class DeleteAccountProgressView implements AnalyticsEvent {

    public static final DeleteAccountProgressView INSTANCE = new DeleteAccountProgressView();

    @Override
    public String getDescription() {
        return AnalyticsEvent.super.getDescription();
    }

    @Override
    public Map getExtras() {
        return AnalyticsEvent.super.getExtras();
    }

    @Override
    public Map getParams() {
        return AnalyticsEvent.super.getParams();
    }

    @Override
    public Set getTags() {
        return AnalyticsEvent.super.getTags();
    }

    @Override
    public String getViewName() {
        return "delete_account_progress_view";
    }

    @Override
    public boolean isCacheable() {
        return AnalyticsEvent.super.isCacheable();
    }

    /**
     * Any two instances of this class compare equal, which agrees with the constant hashCode
     * below. Any object of another type compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountProgressView)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -2028588931;
    }

    @Override
    public String toString() {
        // Returns "ProgressView", not the view name, so logs show a different string from the one
        // getViewName reports.
        return "ProgressView";
    }
}
