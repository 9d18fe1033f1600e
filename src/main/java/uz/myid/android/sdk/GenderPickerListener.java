/*
 * Callback that receives the GenderPickerFragment in which a gender was selected.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.personalize.GenderPickerFragment;

public interface GenderPickerListener {
    void onGenderSelected(GenderPickerFragment genderPicker);
}
