/*
 * Callback that is handed a PersonalInfoOrderCardFragment instance through onPersonalInfoFragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.order_card.personalinfo.PersonalInfoOrderCardFragment;

public interface PersonalInfoFragmentListener {
    void onPersonalInfoFragment(PersonalInfoOrderCardFragment personalInfoOrderCardFragment);
}
