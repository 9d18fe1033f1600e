/*
 * Callback interface with a single method that takes a QrLinkBottomSheetDialogFragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.transferbylink.qr.QrLinkBottomSheetDialogFragment;

public interface QrLinkListener {
    void onQrLinkSheetReady(QrLinkBottomSheetDialogFragment fragment);
}
