/*
 * Callback that receives the loyalty card type picker activity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity;

public interface LoyaltyCardPickListener {
    void onCardTypePicked(PickLoyaltyCardTypeActivity activity);
}
