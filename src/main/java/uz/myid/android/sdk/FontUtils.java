/*
 * Creates a Font.Builder that starts from an existing font's settings.
 */
package uz.myid.android.sdk;

import android.graphics.fonts.Font;

public abstract class FontUtils {
    public static Font.Builder createFontBuilder(Font font) {
        return new Font.Builder(font);
    }
}
