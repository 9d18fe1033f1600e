package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.dialog.acceptrequest.AcceptRequestDialog;

/**
 * Injector of AcceptRequestDialog, the interface its Hilt base casts the component to.
 */
public interface AcceptRequestDialogComponent {
    void injectFragment(AcceptRequestDialog dialog);
}
