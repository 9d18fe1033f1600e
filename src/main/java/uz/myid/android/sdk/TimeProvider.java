/*
 * Abstracts a clock that reports time as a long count of milliseconds.
 */
package uz.myid.android.sdk;

public interface TimeProvider {
    long getTimeMillis();
}
