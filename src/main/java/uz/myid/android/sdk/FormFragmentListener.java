/*
 * Callback interface that hands a FormFragment to its single method.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.pay.form.FormFragment;

public interface FormFragmentListener {
    void onFormFragment(FormFragment formFragment);
}
