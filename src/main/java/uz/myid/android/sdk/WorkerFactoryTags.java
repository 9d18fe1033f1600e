/*
 * Computes a prefixed log tag once at class load; getTAG returns it.
 */
package uz.myid.android.sdk;

public abstract class WorkerFactoryTags {

    public static final String TAG = Logs.tagWithPrefix("WorkerFactory");

    public static final String getTAG() {
        return TAG;
    }
}
