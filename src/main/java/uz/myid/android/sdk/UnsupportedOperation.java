/*
 * Unchecked exception with no message or cause of its own.
 */
package uz.myid.android.sdk;

public final class UnsupportedOperation extends RuntimeException {
}
