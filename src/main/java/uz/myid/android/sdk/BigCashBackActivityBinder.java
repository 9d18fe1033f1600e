/*
 * Callback contract for receiving a BigCashBackActivity instance through bindActivity.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.promo.bigcashback.BigCashBackActivity;

public interface BigCashBackActivityBinder {
    void bindActivity(BigCashBackActivity activity);
}
