package uz.myid.android.sdk;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class AppendableHelper {
    /**
     * A non-null mapper takes precedence, and its result is appended even when value is null.
     */
    public static void appendValue(Appendable appendable, Object value, Function1 mapper) throws IOException {
        if (mapper != null) {
            appendable.append((CharSequence) mapper.invoke(value));
            return;
        }
        if (value == null || (value instanceof CharSequence)) {
            // A null value takes this branch, and Appendable.append(null) writes the four characters
            // "null".
            appendable.append((CharSequence) value);
        } else if (value instanceof Character) {
            // Characters are appended as a char, not through toString.
            appendable.append(((Character) value).charValue());
        } else {
            appendable.append(value.toString());
        }
    }
}
