/*
 * Two text field styles; allStyles returns a fresh array holding both.
 */
package uz.myid.android.sdk;

public enum TextFieldStyle {
    Filled,
    Outlined;

    public static final TextFieldStyle[] allStyles() {
        return new TextFieldStyle[]{Filled, Outlined};
    }
}
