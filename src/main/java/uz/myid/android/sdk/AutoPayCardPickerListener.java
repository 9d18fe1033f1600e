/*
 * Callback invoked with the card picker fragment once a card is picked.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.autopayments.confirm.cardpicker.AutoPayCardPickerFragment;

public interface AutoPayCardPickerListener {
    void onCardPicked(AutoPayCardPickerFragment fragment);
}
