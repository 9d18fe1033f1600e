/*
 * Callback interface that hands an InfoClickBoomDialog to its implementer.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.clickboom.dialog.InfoClickBoomDialog;

public interface ClickBoomDialogListener {
    void onInfoDialog(InfoClickBoomDialog dialog);
}
