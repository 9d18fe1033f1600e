/*
 * Single-method callback that is handed a NearbyIndoorActivity instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.nearby.NearbyIndoorActivity;

public interface NearbyIndoorListener {
    void onNearbyIndoorActivity(NearbyIndoorActivity activity);
}
