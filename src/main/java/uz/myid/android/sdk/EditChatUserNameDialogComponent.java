package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.history.dialog.EditChatUserNameDialog;

/**
 * Injector of EditChatUserNameDialog, the interface its Hilt base casts the component to.
 */
public interface EditChatUserNameDialogComponent {
    void injectFragment(EditChatUserNameDialog dialog);
}
