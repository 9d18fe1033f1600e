/*
 * Wraps the platform autofill values for toggles and text, and returns null below API 26, where
 * AutofillValue does not exist.
 */
package uz.myid.android.sdk;

import android.os.Build;
import android.view.autofill.AutofillValue;

public abstract class AutofillValueFactory {
    public static final AutofillValueBase createToggleValue(AutofillValueBase.Factory factory, boolean value) {
        // The SDK check keeps AutofillValue from being touched on devices below API 26, so callers
        // there get null and must handle it.
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillValueWrapper(AutofillValue.forToggle(value));
        }
        return null;
    }

    public static final AutofillValueBase createTextValue(AutofillValueBase.Factory factory, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillValueWrapper(AutofillValue.forText(charSequence));
        }
        return null;
    }
}
