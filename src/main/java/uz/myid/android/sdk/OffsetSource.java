/*
 * Retry policy that can derive another policy for a given offset.
 */
package uz.myid.android.sdk;

public interface OffsetSource extends RetryPolicy {
    RetryPolicy withOffset(long offset);
}
