package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.order_card.additonalinfo.AdditionalInfoOrderCardFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a AdditionalInfoOrderCardFragment.
 */
public interface AdditionalInfoListener {
    void onAdditionalInfoFragment(AdditionalInfoOrderCardFragment additionalInfoOrderCardFragment);
}
