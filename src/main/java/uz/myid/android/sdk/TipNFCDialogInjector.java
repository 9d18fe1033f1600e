package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.addcard.addcardform.dialog.TipNFCDialog;

/**
 * Member-injection hook: implementations fill the dependencies of a TipNFCDialog.
 */
public interface TipNFCDialogInjector {
    void injectTipNFCDialog(TipNFCDialog tipNFCDialog);
}
