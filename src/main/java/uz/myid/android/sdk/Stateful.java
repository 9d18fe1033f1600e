/*
 * Declares a readiness check and an accessor for the current ScreenState3.
 */
package uz.myid.android.sdk;

public interface Stateful {
    boolean isReady();
    ScreenState3 getState();
}
