/*
 * Callback contract that receives a SelectMainCardDialog through attachDialog.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.confirmation.dialogs.SelectMainCardDialog;

public interface SelectMainCardListener {
    void attachDialog(SelectMainCardDialog selectMainCardDialog);
}
