/*
 * Runs a function and returns its result, logging the message beforehand and flushing afterwards
 * when the logger was enabled at entry. The flush sits inside Markers.begin(1) and end(1) and runs
 * even if the function throws. The enabled flag is read once, so a change during the call has no
 * effect.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public abstract class TraceHelper {
    public static final Object trace(Logger7 logger7, String str, Function0 function0) {
        boolean enabled = logger7.isEnabled();
        try {
            if (enabled) {
                logger7.logInfo(str);
            }
            return function0.invoke();
        } finally {
            Markers.begin(1);
            if (enabled) {
                logger7.flush();
            }
            Markers.end(1);
        }
    }
}
