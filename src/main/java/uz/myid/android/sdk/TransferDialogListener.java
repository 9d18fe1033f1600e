/*
 * Callback interface with one method receiving a GalleryHandTypeTransferDialog instance.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.history.dialog.GalleryHandTypeTransferDialog;

public interface TransferDialogListener {
    void onGalleryDialogReady(GalleryHandTypeTransferDialog transferDialog);
}
