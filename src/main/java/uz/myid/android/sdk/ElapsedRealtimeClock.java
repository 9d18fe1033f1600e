/*
 * MonotonicClock backed by SystemClock.elapsedRealtime, which also counts time spent in deep
 * sleep.
 */
package uz.myid.android.sdk;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements MonotonicClock {
    @Override
    public long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
