/*
 * Callback notified with the AdvertisementView that changed.
 */
package uz.myid.android.sdk;

public interface ChangeListener2 {
    void onChanged(AdvertisementView view);
}
