/*
 * Callback that receives the GalleryHandTypeDialog through onHandTypeSelected.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.addcardform.dialog.GalleryHandTypeDialog;

public interface GalleryHandTypeListener {
    void onHandTypeSelected(GalleryHandTypeDialog dialog);
}
