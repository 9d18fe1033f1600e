/*
 * Fans analytics calls out to two EventReporters, a session recorder and a messaging store, and
 * keeps a screen journey path that every dispatched event carries. logEvent updates the path from
 * event names that end in a view suffix, then calls dispatch. dispatch adds the path to the
 * properties, strips ignored keys for one reporter, and sends logs only when an identifier or the
 * logging flag asks for them. Because the path persists across calls, the order of logEvent calls
 * shapes what later events report.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class EventRouter implements AnalyticsTracker {

    public final EventReporter eventTracker;
    public final EventReporter analyticsTracker;
    public final AppEventAnalytics sessionRecorder;
    public final SdkMessagingService attributeStore;
    /**
     * Slash-separated screen names, rebuilt by logEvent and copied into each dispatch; reset
     * leaves it as it is.
     */
    public final StringBuilder journeyPath = new StringBuilder();


    public EventRouter(
            EventReporter eventTracker,
            EventReporter analyticsTracker,
            AppEventAnalytics sessionRecorder,
            SdkMessagingService attributeStore
    ) {
        this.eventTracker = eventTracker;
        this.analyticsTracker = analyticsTracker;
        this.sessionRecorder = sessionRecorder;
        this.attributeStore = attributeStore;

    }

    /**
     * Applies defaults from a bit mask: bit 2 nulls identifier, 4 nulls deviceInfo, 8 nulls
     * customProperties, and 0x20 replaces ignoredKeys with an empty set. eventName and
     * needsLogging always pass through unchanged.
     */
    public static void dispatchWithDefaults(
            EventRouter router,
            String eventName,
            String identifier,
            Map deviceInfo,
            Map customProperties,
            boolean needsLogging,
            Set ignoredKeys,
            int mask,
            Object marker
    ) {
        router.dispatch(
                eventName,
                (mask & 2) != 0 ? null : identifier,
                (mask & 4) != 0 ? null : deviceInfo,
                (mask & 8) != 0 ? null : customProperties,
                needsLogging,
                (mask & 0x20) != 0 ? Collections.emptySet() : ignoredKeys
        );
    }

    @Override public void reset() {
        analyticsTracker.reset();
        eventTracker.reset();
        sessionRecorder.reset();
    }



    @Override
    public void setProperty(String key, String value) {

        // Values longer than 12 characters are cut, so a 16-character value keeps its first 12. A
        // null value throws here, before any tracker is called.
        String safeValue = value.length() > 12 ? value.substring(0, 12) : value;

        analyticsTracker.setProperty(key, safeValue);
        eventTracker.setProperty(key, safeValue);

        // The session recorder receives only the key, not the value.
        sessionRecorder.onPropertySet(key);
    }

    @Override
    public void logEvent(AnalyticsEvent event) {

        String eventName = event.getEventName();

        // The empty catch below drops any exception from the path update or from dispatch. A
        // failure partway through leaves only the tracker calls already made.
        try {
            String trimmed;



            // A root view restarts the journey path, a nested view extends it
            if (StringsKt.endsWith(eventName, AnalyticsParam.ROOT_VIEW.getKey(), false)) {
                trimmed = StringsKt.substringBefore(eventName, AnalyticsParam.ROOT_VIEW.getKey(), eventName);

                // The match is a case-sensitive substring test on the whole path. A name that is
                // only part of a longer segment therefore also counts as already present.
                if (StringsKt.contains(journeyPath, trimmed, false)) {
                    // Here the event goes out with the old path before the path is reset. The
                    // return then skips the length trim and the dispatch at the end.
                    dispatch(eventName, event.getLegacyName(), event.getUserProperties(), event.getParams(), event.needsLogging(), event.getPersonalKeys());
                    journeyPath.setLength(0);

                    journeyPath.append(trimmed);
                    return;

                } else {
                    // A root view not yet in the path starts a new path holding just its name, and
                    // the dispatch below carries that new path.
                    journeyPath.setLength(0);

                    journeyPath.append(trimmed);
                }

            } else if (StringsKt.endsWith(eventName, AnalyticsParam.VIEW.getKey(), false)) {
                trimmed = StringsKt.substringBefore(eventName, AnalyticsParam.VIEW.getKey(), eventName);
                // With a non-empty path the name is added after a slash, so path "home" and name
                // "cards" give "home/cards". Event names ending in neither suffix leave the path
                // unchanged.
                int length = journeyPath.length();
                if (length > 0) {
                    journeyPath.append("/" + trimmed);
                }else{
                    journeyPath.append(trimmed);
                }
            }
            // Only one segment is removed per event, so a path can remain at 100 or more
            // characters until later events trim it further.
            if (journeyPath.length() >= 100) {

                // The oldest segment goes (the whole path when it has one segment).
                int cut = journeyPath.indexOf("/");
                journeyPath.delete(0, cut >= 0 ? cut + 1 : journeyPath.length());

            }

            dispatch(eventName, event.getLegacyName(), event.getUserProperties(), event.getParams(), event.needsLogging(), event.getPersonalKeys());
        } catch (Exception e) {
        }
    }

    @Override
    public void setBooleanProperty(String key, boolean value) {

        // Mask 46 is 2+4+8+32, so identifier, deviceInfo and customProperties become null and
        // ignoredKeys becomes empty. The key is then sent as an event name carrying only the
        // journey property, and value decides whether the session recorder logs it.
        dispatchWithDefaults(this, key, null, null, null, value, null, 46, null);

    }

    public final void dispatch(
            String eventName,
            String identifier,
            Map<String, ?> deviceInfo,
            Map<String, ?> customProperties,
            boolean needsLogging,
            Set<String> ignoredKeys
    ) {
        // This method builds a fresh map and leaves the caller's customProperties unmodified. The
        // journey entry overwrites any custom entry with the same key.
        Map<String, Object> enrichedProperties = new HashMap<>();

        if (customProperties != null) {
            enrichedProperties.putAll(customProperties);
        }

        enrichedProperties.put(AnalyticsParam.SCREEN_JOURNEY.getKey(), journeyPath.toString());

        analyticsTracker.logEvent(eventName, enrichedProperties);

        // When nothing is ignored, both reporters receive the same map instance. Otherwise the
        // second reporter gets a copy without the ignored keys.
        Map<String, Object> propertiesToTrack = enrichedProperties;
        if (!ignoredKeys.isEmpty()) {
            propertiesToTrack = new HashMap<>(enrichedProperties);
            propertiesToTrack.keySet().removeAll(ignoredKeys);
        }
        eventTracker.logEvent(eventName, propertiesToTrack);

        // deviceInfo reaches the messaging store only with a non-empty identifier.
        if (identifier != null && !identifier.isEmpty()) {
            attributeStore.sendLog(identifier, deviceInfo);
        }

        if (needsLogging) {
            // The session recorder gets the original customProperties, without the journey entry,
            // and may receive null.
            sessionRecorder.logEvent(eventName, customProperties);
        }
    }
}
