/*
 * Declares a single callback that receives a PayArgs value through onEvent.
 */
package uz.myid.android.sdk;

public interface Callback2 {
    void onEvent(PayArgs payArgs);
}
