/*
 * Visual transformation for numeric input. Non-empty, all-digit text is split into groups of three
 * digits joined by spaces, the suffix is appended, and offsets are mapped between raw and shown
 * text. Any other input is shown unchanged with an identity offset mapping.
 */
package uz.myid.android.sdk;

import android.text.TextUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PhoneNumberFormatter implements SessionFactory {
    public final String suffix;

    public PhoneNumberFormatter(String str) {
        this.suffix = str;
    }

    @Override
    public TransformedContent createSession(AnnotatedText annotatedText) {
        String string = StringsKt.t1(annotatedText.getText()).toString();
        if (string.length() == 0) {
            return new TransformedContent(annotatedText, OffsetMapper.factory.identity());
        }
        // Input with any non-digit, such as a sign or separator, is left unformatted.
        if (!TextUtils.isDigitsOnly(string)) {
            return new TransformedContent(annotatedText, OffsetMapper.factory.identity());
        }
        // groups the digits by three, separated by spaces
        String str = kotlin.text.k.J1(CollectionsKt.B0((Iterable) kotlin.text.k.B1(kotlin.text.k.J1(string).toString(), 3),
                " ", null, null, 0, null, null, 62, null)).toString() + this.suffix;
        // The offset mapping is built from both the raw digits and the formatted string, so cursor
        // positions can move between them.
        return new TransformedContent(new AnnotatedText(str, null, 2, null), new NewlineIndex(string, str));
    }
}
