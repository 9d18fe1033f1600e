package uz.myid.android.sdk;

import uz.click.evo.ui.humopay.dialog.ChangingHumoPayCardDialog;

/**
 * Listener that receives the HumoPay card changing dialog.
 * */
public interface ChangingCardDialogListener {
    /**
     * Receives the HumoPay card changing dialog.
     *
     * @param dialog the card changing dialog
     */
    void onChangingCardDialog(ChangingHumoPayCardDialog dialog);
}
