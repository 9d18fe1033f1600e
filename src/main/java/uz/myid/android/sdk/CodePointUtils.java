package uz.myid.android.sdk;

public abstract class CodePointUtils {
    public static final int charCount(int codePoint) {
        return Character.charCount(codePoint);
    }

    public static final int codePointAt(CharSequence charSequence, int index) {

        return Character.codePointAt(charSequence, index);
    }
    /**
     * Returns the code point ending just before index, joining a surrogate pair when one is
     * present.
     */
    public static final int codePointBefore(CharSequence charSequence, int index) {

        return Character.codePointBefore(charSequence, index);
    }

}
