/*
 * Single-method callback contract that hands the AddCardActivity instance to its implementer
 * through onCardAdded.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.addcardform.AddCardActivity;

public interface AddCardListener {
    void onCardAdded(AddCardActivity addCardActivity);
}
