/*
 * Single-method callback interface handed a RecommendSharePaymentBottomSheetDialog instance as its
 * only argument.
 */
package uz.myid.android.sdk;

import uz.click.evo.utils.dialogs.RecommendSharePaymentBottomSheetDialog;

public interface RecommendShareDialogListener {
    void onDialogShown(RecommendSharePaymentBottomSheetDialog recommendSharePaymentBottomSheetDialog);
}
