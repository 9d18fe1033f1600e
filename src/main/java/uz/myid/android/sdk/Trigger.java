/*
 * Single-method contract for an action invoked with no arguments or result.
 */
package uz.myid.android.sdk;

public interface Trigger {
    void trigger();
}
