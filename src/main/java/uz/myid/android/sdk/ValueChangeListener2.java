/*
 * Listener told of a new string value together with a boolean pendingValue flag.
 */
package uz.myid.android.sdk;

public interface ValueChangeListener2 {
    void onValueChanged(String value, boolean pendingValue);
}
