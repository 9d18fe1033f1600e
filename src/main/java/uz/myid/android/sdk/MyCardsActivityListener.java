/*
 * Callback contract that hands a MyCardsActivity instance to an implementer.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.listcard.MyCardsActivity;

public interface MyCardsActivityListener {
    void onMyCardsActivity(MyCardsActivity myCardsActivity);
}
