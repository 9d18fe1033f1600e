/*
 * Counts rendered frames whose duration exceeds a threshold and reports them as one "app.jank"
 * event. frameDurationToOccurrences maps a frame duration to how many times it occurred. Every
 * duration above the threshold adds its occurrence count to the total. If the total is above zero,
 * an event carrying that count, the total frame duration and the threshold is emitted through the
 * tracer's result.
 */
package uz.myid.android.sdk;

import android.util.Log;

import java.util.Map;

public final class SlowRenderReporter implements SlowReporter {
    public final ResultProvider tracer;
    public final double jankThreshold;
    public final boolean debugLogging;

    public SlowRenderReporter(ResultProvider tracer, double jankThreshold,
                              boolean debugLogging) {
        this.tracer = tracer;
        this.jankThreshold = jankThreshold;
        this.debugLogging = debugLogging;
    }

    @Override
    public void reportSlow(Map frameDurationToOccurrences, double totalFrameDuration, String label) {
        long slowCount = 0;

        // The map is cast unchecked, so any key or value that is not a Number raises
        // ClassCastException here.
        for (Map.Entry<Number, Number> entry : ((Map<Number, Number>) frameDurationToOccurrences).entrySet()) {
            int duration = entry.getKey().intValue();
            // The key is truncated to an int and divided by 1000.0 before the comparison. Example:
            // a key of 20000 gives 20.0, which counts as slow if jankThreshold is 16.0.
            if (duration / 1000.0 > jankThreshold) {
                int count = entry.getValue().intValue();

                if (debugLogging) {
                    Log.d("OpenTelemetryRum", "* Slow render detected: " + duration + " ms. " + count + " times");
                }

                slowCount += count;
            }
        }

        // If no frame passed the threshold, nothing is emitted and the tracer is not consulted.
        if (slowCount > 0) {
            Transporter span = tracer.getResult();
            Event2 event = Event2.builder()
                    .put(JankAttributes.slowCountKey(), slowCount)
                    .put(JankAttributes.totalDurationKey(), totalFrameDuration)
                    .put(JankAttributes.thresholdKey(), jankThreshold)
                    .build();

            span
                    .eventBuilder("app.jank")
                    .withAttributes(event)
                    .emit();
        }
    }
}
