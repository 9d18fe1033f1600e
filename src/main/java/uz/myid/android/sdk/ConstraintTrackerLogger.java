/*
 * Holds a log tag built once by Logs.tag when the class loads, and exposes it through a static
 * getter.
 */
package uz.myid.android.sdk;

public abstract class ConstraintTrackerLogger {

    public static final String TAG;

    static {
        TAG = Logs.tag("ConstraintTracker");
    }

    public static final String getTAG$work_runtime_ktx_release() {
        return TAG;
    }
}
