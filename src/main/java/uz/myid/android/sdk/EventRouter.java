package uz.myid.android.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Fans each analytics call out to two trackers, a session recorder and a log sender, and tags
 * every event with the current screen journey path.
 */
public final class EventRouter implements AnalyticsTracker {

    public final EventLogger eventTracker;
    public final EventReporter analyticsTracker;
    public final AppEventAnalytics sessionRecorder;
    public final SdkMessagingService attributeStore;
    public final StringBuilder journeyPath = new StringBuilder();


    public EventRouter(
            EventLogger eventTracker,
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
     * Bits of mask clear arguments: 2 drops identifier, 4 drops deviceInfo, 8 drops
     * customProperties, and 0x20 swaps ignoredKeys for an empty set. needsLogging is always passed
     * through, and marker is unused.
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
                (mask & 0x20) != 0 ? SetUtils.emptySet() : ignoredKeys
        );
    }

    @Override public void reset() {
        analyticsTracker.reset();
        eventTracker.reset();
        sessionRecorder.reset();
    }



    @Override
    public void setProperty(String key, String value) {

        String safeValue = value.length() > 12 ? value.substring(12) : value;

        analyticsTracker.setProperty(key, safeValue);
        eventTracker.setProperty(key, safeValue);

        sessionRecorder.onPropertySet(key);
    }

    @Override
    public void logEvent(AnalyticsEvent event) {

        String eventName = event.getName();

        try {
            String trimmed;



            // A root view restarts the journey path, a nested view extends it
            if (StringsKt.f0(eventName, AnalyticsParam.ROOT_VIEW.getKey(), false, 2, null)) {
                trimmed = StringsKt.n1(eventName, AnalyticsParam.ROOT_VIEW.getKey(), null, 2, null);

                // When this holds, the event is dispatched with the old path, then the path is
                // replaced and the method returns early, so the length cap below is not applied.
                if (StringsKt.b1(journeyPath, trimmed, false, 2, null)) {
                    dispatch(eventName, event.getIdentifier(), event.getDeviceInfo(), event.getParams(), event.needsLogging(), event.getIgnoredKeys());
                    StringBuilderUtils.clear(journeyPath);

                    journeyPath.append(trimmed);
                    return;

                } else {
                    // Otherwise the path is replaced before the dispatch below, so the event
                    // carries the new root.
                    StringBuilderUtils.clear(journeyPath);

                    journeyPath.append(trimmed);
                }

            } else if (StringsKt.f0(eventName, AnalyticsParam.VIEW.getKey(), false, 2, null)) {
                trimmed = StringsKt.n1(eventName, AnalyticsParam.VIEW.getKey(), null, 2, null);
                // Segments are joined by "/" with no leading slash, so "home" then "cards" gives
                // "home/cards".
                int length = journeyPath.length();
                if (length > 0) {
                    journeyPath.append("/" + trimmed);
                }else{
                    journeyPath.append(trimmed);
                }
            }
            if (journeyPath.length() >= 100) {

                JourneyPathUtils.shorten(journeyPath, 0, 1, null);

            }

            dispatch(eventName, event.getIdentifier(), event.getDeviceInfo(), event.getParams(), event.needsLogging(), event.getIgnoredKeys());
        } catch (Exception e) {
        }
    }

    @Override
    public void setBooleanProperty(String key, boolean value) {

        // 46 = 2|4|8|0x20, so only the key and value survive: no identifier, device info or
        // properties, and no keys are filtered.
        dispatchWithDefaults(this, key, null, null, null, value, null, 46, null);

    }

    /**
     * ignoredKeys must be non-null. Only dispatchWithDefaults substitutes an empty set for it.
     */
    public final void dispatch(
            String eventName,
            String identifier,
            Map<String, String> deviceInfo,
            Map<String, String> customProperties,
            boolean needsLogging,
            Set<String> ignoredKeys
    ) {
        // A fresh map leaves the caller's properties unmodified. The journey entry overwrites any
        // caller value under the same key.
        Map<String, String> enrichedProperties = new HashMap<>();

        if (customProperties != null) {
            enrichedProperties.putAll(customProperties);
        }

        enrichedProperties.put(AnalyticsParam.SCREEN_JOURNEY.getKey(), journeyPath.toString());

        analyticsTracker.logEvent(eventName, enrichedProperties);

        // Only eventTracker gets the filtered map. analyticsTracker above always sees every key.
        Map<String, String> propertiesToTrack =   !ignoredKeys.isEmpty() ?  MapUtils.minusKeys(enrichedProperties, ignoredKeys) : enrichedProperties;
        eventTracker.logEvent(eventName, propertiesToTrack);

        if (identifier != null && !identifier.isEmpty()) {
            attributeStore.sendLog(identifier, deviceInfo);
        }

        if (needsLogging) {
            // The session recorder gets the caller's map as passed, which may be null and has no
            // journey entry.
            sessionRecorder.logEvent(eventName, customProperties);
        }
    }
}
