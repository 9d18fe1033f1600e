/*
 * Single-method contract that reports availability as a boolean.
 */
package uz.myid.android.sdk;

public interface AvailabilityChecker {
    boolean isAvailable();
}
