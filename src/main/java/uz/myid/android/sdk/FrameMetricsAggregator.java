/*
 * Builds per-frame rendering histograms for activity windows, with one SparseIntArray per enabled
 * metric that maps a duration in whole milliseconds to a frame count. The outer class hands each
 * call to a FrameMetricsImpl. Adding an activity registers a window listener on a shared
 * background handler, and that listener adds each frame's selected durations to the arrays. A bit
 * mask given at construction chooses which of nine metrics are kept, and bit i fills array slot i.
 * An activity must be added before it is removed.
 */
package uz.myid.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FrameMetricsAggregator {

    public abstract static class FrameMetricsBase {

        public abstract void addActivity(Activity activity);

        public abstract SparseIntArray[] getMetrics();

        public abstract SparseIntArray[] removeActivity(Activity activity);

        public abstract SparseIntArray[] reset();
    }

    /**
     * Mask bits: 1 total, 2 input handling, 4 layout and measure, 8 draw, 16 sync, 32 command
     * issue, 64 swap buffers, 128 unknown delay, 256 animation; for example 9 records total and
     * draw durations.
     */
    public FrameMetricsAggregator(int metricsMask) {
        this.aggregator = new FrameMetricsImpl(metricsMask);
    }

    public final FrameMetricsBase aggregator;

    public void start3(Activity activity) {
        this.aggregator.addActivity(activity);
    }

    public SparseIntArray[] getMetrics() {
        return this.aggregator.getMetrics();
    }

    public SparseIntArray[] stop(Activity activity) {
        return this.aggregator.removeActivity(activity);
    }

    public SparseIntArray[] reset() {
        return this.aggregator.reset();
    }

    /**
     * The default mask 1 records only total frame duration.
     */
    public FrameMetricsAggregator() {
        this(1);
    }

    public static class FrameMetricsImpl extends FrameMetricsBase {

        public static HandlerThread handlerThread;

        public static Handler handler;

        /**
         * Holds nine slots. A slot is null while its metric is disabled, before the first
         * addActivity and after reset.
         */
        public SparseIntArray[] metricsArrays;

        public int metricsMask;

        public final ArrayList activities;

        public Window.OnFrameMetricsAvailableListener frameMetricsListener;

        public FrameMetricsImpl(int metricsMask) {
            this.metricsArrays = new SparseIntArray[9];
            this.activities = new ArrayList();
            // Runs on the shared handler thread for each frame. It writes into whatever arrays are
            // current, and recordSample skips null slots.
            this.frameMetricsListener = new Window.OnFrameMetricsAvailableListener() {
                @Override
                public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
                    if ((FrameMetricsImpl.this.metricsMask & 1) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[0], frameMetrics.getMetric(FrameMetrics.TOTAL_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 2) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[1], frameMetrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 4) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[2], frameMetrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 8) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[3], frameMetrics.getMetric(FrameMetrics.DRAW_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 16) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[4], frameMetrics.getMetric(FrameMetrics.SYNC_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 64) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[6], frameMetrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 32) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[5], frameMetrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 128) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[7], frameMetrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION));
                    }
                    if ((FrameMetricsImpl.this.metricsMask & 256) != 0) {
                        FrameMetricsImpl.this.recordSample(FrameMetricsImpl.this.metricsArrays[8], frameMetrics.getMetric(FrameMetrics.ANIMATION_DURATION));
                    }
                }
            };
            this.metricsMask = metricsMask;
        }

        @Override
        public void addActivity(Activity activity) {
            // The thread and handler are static, so every instance shares one thread; it is
            // started on the first addActivity and reused afterward.
            if (handlerThread == null) {
                HandlerThread thread = new HandlerThread("FrameMetricsAggregator");
                handlerThread = thread;
                thread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            // Only missing arrays for enabled bits are created, so counts survive repeated adds;
            // after reset, the next add allocates fresh arrays.
            for (int i = 0; i <= 8; i++) {
                if (this.metricsArrays[i] == null && (this.metricsMask & (1 << i)) != 0) {
                    this.metricsArrays[i] = new SparseIntArray();
                }
            }
            activity.getWindow().addOnFrameMetricsAvailableListener(this.frameMetricsListener, handler);
            // Weak references keep this list from holding finished activities alive.
            this.activities.add(new WeakReference(activity));
        }

        @Override
        public SparseIntArray[] getMetrics() {
            return this.metricsArrays;
        }

        @Override
        public SparseIntArray[] removeActivity(Activity activity) {
            ArrayList references = this.activities;
            // Loops over a copied array, so removing from the list inside the loop is allowed;
            // only the first matching reference is removed.
            for (WeakReference weakReference : (WeakReference[]) references.toArray(new WeakReference[references.size()])) {
                if (weakReference.get() == activity) {
                    this.activities.remove(weakReference);
                    break;
                }
            }
            activity.getWindow().removeOnFrameMetricsAvailableListener(this.frameMetricsListener);
            // Returns the live arrays, so frames from other activities that are still registered
            // keep changing them.
            return this.metricsArrays;
        }

        @Override
        public SparseIntArray[] reset() {
            // Hands back the old arrays and leaves nine empty slots, so recording pauses until
            // addActivity allocates again.
            SparseIntArray[] res = this.metricsArrays;
            this.metricsArrays = new SparseIntArray[9];
            return res;
        }

        // counts the sample under its duration rounded to whole milliseconds
        public void recordSample(SparseIntArray counts, long duration) {
            if (counts != null) {
                // Durations are in nanoseconds. Adding half a millisecond before dividing rounds
                // half up: 16,500,000 gives 17 and 16,400,000 gives 16. Negative durations are not
                // counted.
                int index = (int) ((duration + 500000) / 1000000);
                if (duration >= 0) {
                    counts.put(index, counts.get(index) + 1);
                }
            }
        }
    }
}
