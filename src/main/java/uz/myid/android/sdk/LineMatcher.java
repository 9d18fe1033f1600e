/*
 * Holds a text with X and Y scale values, and compares that text to other strings without regard
 * to case.
 */
package uz.myid.android.sdk;

public class LineMatcher {
    public final String text;
    public final float scaleY;
    public final float scaleX;

    public LineMatcher(String text, float scaleX, float scaleY) {
        this.text = text;
        this.scaleY = scaleY;
        this.scaleX = scaleX;
    }

    /**
     * A match is also accepted when only the stored text has a trailing "\r": "OK\r" matches "ok",
     * but "OK" does not match "ok\r".
     */
    public boolean equalsIgnoreLineEnd(String other) {
        if (this.text.equalsIgnoreCase(other)) {
            return true;
        } else {
            return this.text.endsWith("\r")
                    && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(other);
        }
    }
}
