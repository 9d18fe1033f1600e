/*
 * Callback told when an in-app config item is added or removed.
 */
package uz.myid.android.sdk;

public interface ItemListener2 {
    void onAdded(InAppConfig inAppConfig);

    void onRemoved(InAppConfig inAppConfig);
}
