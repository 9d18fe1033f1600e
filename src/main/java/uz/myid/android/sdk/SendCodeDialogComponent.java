package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.dialog.sendcode.SendCodeDialog;

/**
 * Injector of SendCodeDialog, the interface its Hilt base casts the component to.
 */
public interface SendCodeDialogComponent {
    void injectFragment(SendCodeDialog dialog);
}
