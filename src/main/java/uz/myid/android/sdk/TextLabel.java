/*
 * Label that wraps a fixed string. getLabel returns the same text, and the parent constructor
 * receives null.
 */
package uz.myid.android.sdk;

public final class TextLabel extends Labeled3 {

    public final String text;

    public TextLabel(String str) {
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
