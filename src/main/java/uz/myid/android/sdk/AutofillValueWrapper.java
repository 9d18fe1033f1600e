/*
 * Adapts an Android AutofillValue to AutofillInput: each typed query answers only when the value
 * holds that type, and returns null otherwise.
 */
package uz.myid.android.sdk;

import android.view.autofill.AutofillValue;

public final class AutofillValueWrapper implements AutofillInput {
    public final AutofillValue value;

    public AutofillValueWrapper(AutofillValue autofillValue) {
        this.value = autofillValue;
    }

    @Override
    public CharSequence textValue() {
        // Toggle, list and date values fail isText, so they give null here.
        if (this.value.isText()) {
            return this.value.getTextValue();
        }
        return null;
    }

    @Override
    public Boolean toggleValue() {
        if (this.value.isToggle()) {
            return Boolean.valueOf(this.value.getToggleValue());
        }
        return null;
    }

    public final AutofillValue getValue() {
        return this.value;
    }
}
