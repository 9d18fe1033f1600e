/*
 * Contract that returns the current time as a millisecond count.
 */
package uz.myid.android.sdk;

public interface TimeProvider2 {
    long currentTimeMillis();
}
