/*
 * Callback interface with one method that receives a DebtActionBottomSheetDialog.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.debt.dialog.DebtActionBottomSheetDialog;

public interface DebtSheetListener {
    void onDebtSheetReady(DebtActionBottomSheetDialog debtActionBottomSheetDialog);
}
