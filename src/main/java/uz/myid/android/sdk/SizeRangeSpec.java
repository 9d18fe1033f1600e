/*
 * Abstract value type for priority, width limits, frame-rate range and size range, with a builder
 * that fills in every field with a default first.
 */
package uz.myid.android.sdk;

import android.util.Range;

public abstract class SizeRangeSpec {
    public static final Range unboundedRange = new Range<>(0, Integer.MAX_VALUE);
    public static final SizeRangeSpec defaultSpec;
    public static final Range defaultRange = new Range<>(0, Integer.MAX_VALUE);

    public abstract Range getFpsRange();

    public abstract int getMaxWidth();

    public abstract int getMinWidth();

    public abstract int getPriority();

    public abstract Range getSizeRange();

    /**
     * Defaults are -1 for priority, maximum width and minimum width, and 0 to Integer.MAX_VALUE
     * for both ranges.
     */
    public static SpecBuilder builder() {
        return new SizeRangeSpecImpl.Builder().setPriority(-1).setMaxWidth(-1).setMinWidth(-1).setFpsRange(unboundedRange).setSizeRange(defaultRange);
    }

    static {
        // Static initializers run in source order, so both ranges are set before this runs;
        // defaultSpec keeps every default except minimum width 0.
        SizeRangeSpec build = builder().setMinWidth(0).build();
        defaultSpec = build;
    }

    public static abstract class SpecBuilder {
        public abstract SizeRangeSpec build();
        public abstract SpecBuilder setMinWidth(int i);
        public abstract SpecBuilder setFpsRange(Range fpsRange);
        public abstract SpecBuilder setSizeRange(Range sizeRange);
        public abstract SpecBuilder setMaxWidth(int i);


    }



}
