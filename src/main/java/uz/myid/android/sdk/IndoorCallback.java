/*
 * Callback interface whose single method receives an IndoorActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.indoor.IndoorActivity;

public interface IndoorCallback {
    void showIndoor(IndoorActivity indoorActivity);
}
