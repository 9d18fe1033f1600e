/*
 * Static helper whose single method has an empty body and returns at once.
 */
package uz.myid.android.sdk;

public abstract class NoOpHelper2 {
    public static void doNothing() {
        // No operation
    }
}
