/*
 * Declares one injection method taking a DetailVirtualVisaDialog.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.visa.dialog.DetailVirtualVisaDialog;

public interface VirtualVisaDialogInjector {
    void injectDialog(DetailVirtualVisaDialog detailVirtualVisaDialog);
}
