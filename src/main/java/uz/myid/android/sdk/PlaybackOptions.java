/*
 * Mutable playback settings with defaults, plus a Builder that holds the same six fields and
 * copies them into a new PlaybackOptions through its setters in build. Mode and strategy start at
 * their default singletons, and totalSize starts at SizeDefaults' default, computed for each new
 * object. The booleans start false and the timeout starts at 0.
 */
package uz.myid.android.sdk;

public final class PlaybackOptions {
    /**
     * Has a setter but no getter here, so it is read through the public field.
     */
    public boolean looping;
    public boolean preload;
    public long timeoutMillis;
    public OptionKinds.Mode mode = OptionKinds.DefaultMode.INSTANCE;
    /**
     * Evaluated for every new instance, so each object asks SizeDefaults for its own starting
     * value.
     */
    public int totalSize = SizeDefaults.Companion.defaultSize();
    public OptionKinds.Strategy strategy = OptionKinds.Strategy.Default.INSTANCE;

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }

    public final OptionKinds.Strategy getStrategy() {
        return strategy;
    }

    public final OptionKinds.Mode getMode() {
        return mode;
    }

    public final boolean isPreload() {
        return preload;
    }

    public final void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public final void setPreload(boolean preload) {
        this.preload = preload;
    }

    public final void setStrategy(OptionKinds.Strategy strategy) {
        this.strategy = strategy;
    }

    public final void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public final void setMode(OptionKinds.Mode mode) {
        this.mode = mode;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Offers chained setters for strategy, totalSize, mode and looping only; preload and
     * timeoutMillis stay false and 0 unless their public fields are assigned directly.
     */
    public static final class Builder {
        public boolean looping;
        public boolean preload;
        public long timeoutMillis;
        public OptionKinds.Mode mode = OptionKinds.DefaultMode.INSTANCE;
        public int totalSize = SizeDefaults.Companion.defaultSize();
        public OptionKinds.Strategy strategy = OptionKinds.Strategy.Default.INSTANCE;

        /**
         * Each call returns a new object, so one builder can produce several; mode and strategy
         * are copied as references, so built objects share those instances with the builder.
         */
        public final PlaybackOptions build() {
            PlaybackOptions options = new PlaybackOptions();
            options.setMode(mode);
            options.setTotalSize(totalSize);
            options.setLooping(looping);
            options.setStrategy(strategy);
            options.setPreload(preload);
            options.setTimeoutMillis(timeoutMillis);
            return options;
        }

        public final Builder setStrategy(OptionKinds.Strategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public final Builder setTotalSize(int totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public final Builder setMode(OptionKinds.Mode mode) {
            this.mode = mode;
            return this;
        }

        public final Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }
    }
}
