/*
 * Abstract clock source; each subclass decides what currentTime returns.
 */
package uz.myid.android.sdk;

public abstract class TimeProvider3 {
    public abstract long currentTime();
}
