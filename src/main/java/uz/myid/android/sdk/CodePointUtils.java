package uz.myid.android.sdk;

public abstract class CodePointUtils {
    public static final int charCount(int i) {
        return Character.charCount(i);
    }

    public static final int codePointAt(CharSequence charSequence, int i) {

        return Character.codePointAt(charSequence, i);
    }
    /**
     * Returns the code point ending just before index i, joining a surrogate pair when one is
     * present.
     */
    public static final int codePointBefore(CharSequence charSequence, int i) {

        return Character.codePointBefore(charSequence, i);
    }

}
