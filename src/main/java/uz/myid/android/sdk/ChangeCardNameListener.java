/*
 * Callback interface whose single method receives the ChangeCardNameDialog fragment.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.mycards.cardinfo.dialog.ChangeCardNameDialog;

public interface ChangeCardNameListener {
    void onCardNameChanged(ChangeCardNameDialog fragment);
}
