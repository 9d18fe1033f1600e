/*
 * Callback that receives a PassportInfoOrderCardFragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.order_card.passportinfo.PassportInfoOrderCardFragment;

public interface PassportInfoListener {
    void onPassportInfo(PassportInfoOrderCardFragment orderCardFragment);
}
