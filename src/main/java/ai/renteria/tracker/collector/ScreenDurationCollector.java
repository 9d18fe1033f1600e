/*
 * Reports how long screen recording and screen sharing have run, as the current time in
 * milliseconds minus a start timestamp held on the shared VariableStore, or, with no start
 * timestamp, a duration already stored in its values map. collect offers both getters to
 * collectIfNeeded from BaseDataCollector, which decides whether each key is added.
 */
package ai.renteria.tracker.collector;

import ai.renteria.tracker.core.base.BaseDataCollector;
import ai.renteria.tracker.core.contract.DataCollector;
import ai.renteria.tracker.core.model.TrackerVariableType;

import java.util.HashMap;
import java.util.Map;

import uz.myid.android.sdk.VariableStore;

/**
 * Provides screen_record_duration and screen_share_duration values.
 */
public final class ScreenDurationCollector extends BaseDataCollector implements DataCollector {

    public ScreenDurationCollector(VariableStore payload) {
        super(payload);
    }

    @Override
    public final Map<TrackerVariableType, Object> collect() {
        // A new map per call; it holds only the keys collectIfNeeded chooses to fill.
        Map<TrackerVariableType, Object> payload = new HashMap<>();
        collectIfNeeded(payload, TrackerVariableType.SCREEN_RECORD_DURATION, this::getScreenRecordDuration);
        collectIfNeeded(payload, TrackerVariableType.SCREEN_SHARE_DURATION, this::getScreenShareDuration);
        return payload;
    }

    public final Object getScreenRecordDuration() {
        // Elapsed time since the start timestamp, if one is set; otherwise the stored value
        Long startTime = getPayload().screenRecordStartTime;
        if (startTime != null) {
            // While a start time is set the result keeps growing, e.g. start 1000 and now 4500
            // give 3500.
            return System.currentTimeMillis() - startTime;
        }
        Object val = getPayload().values.get(TrackerVariableType.SCREEN_RECORD_DURATION);
        long duration;
        // Any Number is truncated to a long, so 12.9 becomes 12.
        if (val instanceof Number) {
            duration = ((Number) val).longValue();
        } else if (val instanceof String) {
            try {
                duration = Long.parseLong((String) val);
            } catch (NumberFormatException exception) {
                // Unparseable text such as "abc" counts as zero instead of throwing; a missing
                // value also gives zero.
                duration = 0L;
            }
        } else {
            duration = 0L;
        }
        // Always a boxed Long, never null.
        return duration;
    }

    /**
     * Same rules as getScreenRecordDuration, reading the screen-share start time and stored value
     * instead.
     */
    public final Object getScreenShareDuration() {
        // Elapsed time since the start timestamp, if one is set; otherwise the stored value
        Long startTime = getPayload().screenShareStartTime;
        if (startTime != null) {
            return System.currentTimeMillis() - startTime;
        }
        Object val = getPayload().values.get(TrackerVariableType.SCREEN_SHARE_DURATION);
        long duration;
        if (val instanceof Number) {
            duration = ((Number) val).longValue();
        } else if (val instanceof String) {
            try {
                duration = Long.parseLong((String) val);
            } catch (NumberFormatException exception) {
                duration = 0L;
            }
        } else {
            duration = 0L;
        }
        return duration;
    }
}
