package uz.myid.android.sdk;

/**
 * Two backoff choices, exponential or linear; the enum holds no data or behaviour of its own.
 */
public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
