/*
 * Callback interface that receives the DebtEmptyFragment through onDebtEmpty.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.debt.DebtEmptyFragment;

public interface DebtEmptyListener {
    void onDebtEmpty(DebtEmptyFragment debtEmptyFragment);
}
