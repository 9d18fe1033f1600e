/*
 * Describes the analytics event fired when the AI mini main onboarding is shown, and records
 * whether voice mode was on. The event name is fixed. getParams turns the flag into a single
 * action parameter. Category, trackers, enabled state and extra params all fall back to the
 * AnalyticsEvent interface defaults. Equality and hash code rest only on voiceMode, so two
 * instances with the same flag count as equal keys.
 */
package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AiMiniMainOnboardingShowEvent implements AnalyticsEvent {
    public final String eventName = "ai_mini_main_onboarding_show";
    public final boolean voiceMode;

    public AiMiniMainOnboardingShowEvent(boolean voiceMode) {
        this.voiceMode = voiceMode;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiMiniMainOnboardingShowEvent)) {
            return false;
        }
        AiMiniMainOnboardingShowEvent aiMiniMainOnboardingShowEvent = (AiMiniMainOnboardingShowEvent) obj;
        return this.voiceMode == aiMiniMainOnboardingShowEvent.voiceMode;
    }

    @Override
    public String getCategory() {
        return AnalyticsEvent.super.getCategory();
    }

    @Override
    public Set getTrackers() {
        return AnalyticsEvent.super.getTrackers();
    }

    @Override
    public Map getParams() {
        HashMap map = new HashMap();
        // True maps to "voice" and false to "send"; a new HashMap is built on each call.
        map.put(AnalyticsParam.ACTION.getKey(), this.voiceMode ? "voice" : "send");
        return map;
    }

    @Override
    public boolean isEnabled() {
        return AnalyticsEvent.super.isEnabled();
    }

    public int hashCode() {
        return Boolean.hashCode(this.voiceMode);
    }

    @Override
    public Map getExtraParams() {
        return AnalyticsEvent.super.getExtraParams();
    }

    public String toString() {
        return "AIMiniMainOnboardingShow(action=" + this.voiceMode + ")";
    }
}
