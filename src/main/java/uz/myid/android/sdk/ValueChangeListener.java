/*
 * Callback that receives a new ChangedValue and whether the user caused the change.
 */
package uz.myid.android.sdk;

public interface ValueChangeListener {
    void onValueChanged(ChangedValue newValue, boolean fromUser);
}
