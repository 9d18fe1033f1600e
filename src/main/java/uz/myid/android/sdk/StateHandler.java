/*
 * Declares a contract for objects exposing an integer state, with reset and release operations.
 */
package uz.myid.android.sdk;

public interface StateHandler {
    int getState();

    void reset();

    void release();
}
