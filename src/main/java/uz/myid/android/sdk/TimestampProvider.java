/*
 * Clock abstraction that reports the current time in milliseconds.
 */
package uz.myid.android.sdk;

public interface TimestampProvider {
   long getTimeMillis();
}
