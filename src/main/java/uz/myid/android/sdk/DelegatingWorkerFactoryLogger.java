/*
 * Holds a log tag built once by Logs.tag when the class loads, and exposes it through a static
 * getter.
 */
package uz.myid.android.sdk;

public abstract class DelegatingWorkerFactoryLogger {

    public static final String TAG;

    static {
        TAG = Logs.tag("DelegatingWkrFctry");
    }

    public static final String getTAG() {
        return TAG;
    }
}
