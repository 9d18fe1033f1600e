/*
 * Callback interface that receives the cancel-payment bottom sheet dialog instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.reports.cancelpayment.CancelPaymentBottomSheetDialog;

public interface CancelPaymentSheetListener {

    void onCancelPaymentSheet(CancelPaymentBottomSheetDialog sheetDialog);
}
