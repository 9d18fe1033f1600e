/*
 * Read-only contract for text style values: alignment, color, gravity, font family, indent, line
 * counts, tab stops, bold flag and size.
 */
package uz.myid.android.sdk;

import java.util.List;

public interface TextStyleParams {
    int getAlignmentValue();

    int getColorValue();

    int getGravityValue();

    Orientation getFontFamily();

    int getIndent();

    int getLineCount();

    int getMaxLines();

    List getTabStops();

    boolean isBold();

    long getSizeValue();

}
