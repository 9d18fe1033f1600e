/*
 * Callback interface that is handed an AddCommentDialog through onDialogReady.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.transfer.message.dialog.addcomment.AddCommentDialog;

public interface CommentListener {
    void onDialogReady(AddCommentDialog addCommentDialog);
}
