/*
 * Labeled3 variant that holds one string, which getLabel returns unchanged through getText. The
 * superclass constructor receives null.
 */
package uz.myid.android.sdk;

public final class TextCategory extends Labeled3 {
    public final String text;

    public TextCategory(String str) {
        super(null);
        this.text = str;
    }

    @Override
    public String getLabel() {
        return getText();
    }

    public String getText() {
        return this.text;
    }
}
