/*
 * Declares a pair of long bounds, read through getLower and getUpper.
 */
package uz.myid.android.sdk;

public interface LongRange {
    long getLower();

    long getUpper();
}
