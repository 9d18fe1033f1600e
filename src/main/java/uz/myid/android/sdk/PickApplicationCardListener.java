/*
 * Callback that receives a PickApplicationCardActivity when an application card is picked.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.picktype.PickApplicationCardActivity;

public interface PickApplicationCardListener {
    void onApplicationCardPicked(PickApplicationCardActivity pickApplicationCardActivity);
}
