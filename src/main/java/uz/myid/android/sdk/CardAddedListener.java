/*
 * Single-method callback that receives a CardAddedActivity instance through onCardAdded.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.cardadded.CardAddedActivity;

public interface CardAddedListener {
    void onCardAdded(CardAddedActivity cardAddedActivity);
}
