package uz.myid.android.sdk;

import java.util.List;

/**
 * Read-only view of a text layout: size, constraints, baseline, lines, placeholders and whether
 * text was ellipsized.
 */
public interface TextLayoutInfo {
    long getConstraints();

    int getFirstBaseline();

    int getHeight();

    Orientation getLayoutInput();

    List getLineBoxes();

    int getLineCount();

    int getMaxLines();

    int getPlaceholderCount();

    int getWidth();

    boolean isEllipsized();
}
