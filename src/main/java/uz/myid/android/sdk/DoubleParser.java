/*
 * Delegates string-to-Double parsing to kotlin.text.e.t and returns its result.
 */
package uz.myid.android.sdk;

public final class DoubleParser {
    public final Double parse(String str) {
        return kotlin.text.e.t(str);
    }
}
