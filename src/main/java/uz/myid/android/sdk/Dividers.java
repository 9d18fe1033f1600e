/*
 * Builds two string constants once, when the class loads. divider holds the value that
 * kotlin.text.f.O returns for "H" and 10, and doubleDivider joins two copies of it with a newline
 * between them.
 */
package uz.myid.android.sdk;

public abstract class Dividers {
    public static final String divider;
    public static final String doubleDivider;

    static {
        String repeated = kotlin.text.f.O("H", 10);
        divider = repeated;
        doubleDivider = repeated + "\n" + repeated;
    }

    public static final String getDivider() {
        return divider;
    }

    public static final String getDoubleDivider() {
        return doubleDivider;
    }
}
