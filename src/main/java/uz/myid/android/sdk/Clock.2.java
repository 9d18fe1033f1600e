/*
 * Abstracts reading the current time in milliseconds, with a shared provider that hands out a
 * swappable clock backed by the system by default.
 */
package uz.myid.android.sdk;

public interface Clock {
    long currentTimeMillis();

    public static final Provider instance = Provider.instance;

    public static final class Provider {

        public final Clock getClock() {
            return clock;
        }

        /**
         * Static and not final, so assigning it changes the clock every getClock caller receives.
         */
        public static Clock clock = new SystemClock();

        public static final Provider instance = new Provider();
    }

    public static final class SystemClock implements Clock {
        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }
}
