/*
 * Singleton analytics event for the sending-stage screen. It returns a fixed screen name and takes
 * extras, params, tags, title and cancelability from the AnalyticsEvent defaults. Equality and
 * hashing treat every instance as the same event.
 */
package uz.myid.android.sdk;

import java.util.Map;
import java.util.Set;

public final class SendingStageView implements AnalyticsEvent {

    public static final SendingStageView INSTANCE = new SendingStageView();

    public static final String SCREEN_NAME = "transfer2_sending_stage_view";

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any SendingStageView equals any other, since the type has no state to compare.
        if (!(other instanceof SendingStageView)) {
            return false;
        }
        return true;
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
    public String getScreenName() {
        return SCREEN_NAME;
    }

    @Override
    public Set getTags() {
        return AnalyticsEvent.super.getTags();
    }

    @Override
    public String getTitle() {
        return AnalyticsEvent.super.getTitle();
    }

    @Override
    public int hashCode() {
        // A fixed value, consistent with all instances being equal.
        return -1096321701;
    }

    @Override
    public boolean isCancelable() {
        return AnalyticsEvent.super.isCancelable();
    }

    @Override
    public String toString() {
        return "SendingStageView";
    }
}
