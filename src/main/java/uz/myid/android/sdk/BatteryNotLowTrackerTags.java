/*
 * Holds a log tag built once by Logs.makeTag and returned by getTag.
 */
package uz.myid.android.sdk;

public abstract class BatteryNotLowTrackerTags {
    public static final String TAG = Logs.makeTag("BatteryNotLowTracker");

    public static final String getTag() {
        return TAG;
    }
}
