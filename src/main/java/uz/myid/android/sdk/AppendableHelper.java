package uz.myid.android.sdk;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class AppendableHelper {
    /**
     * A non-null mapper takes precedence, and its result is appended even when obj is null.
     */
    public static void appendValue(Appendable appendable, Object obj, Function1 function1) throws IOException {
        if (function1 != null) {
            appendable.append((CharSequence) function1.invoke(obj));
            return;
        }
        if (obj == null || (obj instanceof CharSequence)) {
            // A null obj takes this branch, and Appendable.append(null) writes the four characters
            // "null".
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            // Characters are appended as a char, not through toString.
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(obj.toString());
        }
    }
}
