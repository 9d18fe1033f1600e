/*
 * Abstract base that keeps a name, a timeout in milliseconds, a lock object and a logger tagged
 * "IntegrityDialogWrapper" for subclasses.
 */
package uz.myid.android.sdk;

public abstract class IntegrityDialogWrapper {
    public final SdkLogger logger = new SdkLogger("IntegrityDialogWrapper");
    public final Object lock = new Object();
    public final String name;
    public final long timeoutMillis;

    public IntegrityDialogWrapper(String name, long timeoutMillis) {
        this.name = name;
        this.timeoutMillis = timeoutMillis;
    }
}
