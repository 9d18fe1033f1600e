/*
 * Single-method contract that hands a PickLanguageActivity to its implementor.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.language.PickLanguageActivity;

public interface LanguagePickerView {
    void bindActivity(PickLanguageActivity activity);
}
