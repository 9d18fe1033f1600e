/*
 * Callback interface that receives a GeneralSettingsActivity through onSettingsAttached.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.general.GeneralSettingsActivity;

public interface SettingsListener {
    void onSettingsAttached(GeneralSettingsActivity settings);
}
