/*
 * Reports availability as a constant: isAvailable always returns true.
 */
package uz.myid.android.sdk;

public abstract class Availability {
    public static boolean isAvailable() {
        return true;
    }
}
