/*
 * Sets a named trace counter value, doing nothing on API levels below 29, where Trace.setCounter
 * is unavailable.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.os.Trace;

public abstract class TraceCounter {
    public static final void setTraceCounter(String name, long value) {
        if (Build.VERSION.SDK_INT >= 29) {
            Trace.setCounter(name, value);
        }
    }
}
