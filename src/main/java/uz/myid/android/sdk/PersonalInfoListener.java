/*
 * Callback interface that hands over a PersonalInfoFragment through onPersonalInfo.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.settings.personalinfo.PersonalInfoFragment;

public interface PersonalInfoListener {
    void onPersonalInfo(PersonalInfoFragment fragment);
}
