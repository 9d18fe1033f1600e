/*
 * Single-method callback that receives a PickBankAndDesignFragment and leaves the handling to the
 * implementer.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.picktype.pickbankanddesign.PickBankAndDesignFragment;

public interface PickBankAndDesignListener {
    void onBankAndDesignPicked(PickBankAndDesignFragment fragment);
}
