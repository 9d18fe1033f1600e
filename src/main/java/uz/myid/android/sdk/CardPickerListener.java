package uz.myid.android.sdk;

import uz.click.evo.ui.cardpicker.CardPickerSheetFragment;

/**
 * Member-injection hook: implementations fill the dependencies of a CardPickerSheetFragment.
 */
public interface CardPickerListener {
    void onCardPicked(CardPickerSheetFragment cardPickerSheetFragment);
}
