/*
 * Input filter that accepts an insertion only if StringUtils.isAllowedInput approves the whole
 * source, and otherwise drops it entirely.
 */
package uz.myid.android.sdk;

import android.text.InputFilter;
import android.text.Spanned;

public final class SafeInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null || StringUtils.isAllowedInput(source)) {
            return null;
        }
        return "";
    }
}
