/*
 * Declares a single callback with no arguments and no return value.
 */
package uz.myid.android.sdk;

public interface Action4 {
    void run();
}
