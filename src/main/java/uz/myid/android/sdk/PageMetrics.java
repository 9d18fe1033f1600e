/*
 * Exposes one item's layout parameters: grow and shrink weights, order, alignment, margins, size
 * bounds, basis percent and a line-break flag. Only minimum width and height are settable, and the
 * interface is Parcelable.
 */
package uz.myid.android.sdk;

import android.os.Parcelable;

public interface PageMetrics extends Parcelable {
    float getGrowWeight();

    boolean isLineBreakBefore();

    int getOrder();

    float getShrinkWeight();

    int getStartMargin();

    int getEndMargin();

    int getAlignment();

    int getTopMargin();

    int getHeight();

    int getMaxWidth();

    int getWidth();

    int getMinWidth();

    void setMinWidth(int minWidth);

    int getMinHeight();

    void setMinHeight(int minHeight);

    int getBottomMargin();

    float getBasisPercent();
}
