/*
 * Callback that receives a ClickRadarTransferDetailBottomSheetDialog once it is ready.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.clickboom.dialog.ClickRadarTransferDetailBottomSheetDialog;

public interface TransferDetailListener {
    void onDetailDialogReady(ClickRadarTransferDetailBottomSheetDialog dialog);
}
