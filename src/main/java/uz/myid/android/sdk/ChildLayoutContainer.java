/*
 * Contract a layout uses to query and place its children. It covers item access and counts,
 * padding in both absolute and start/end form, axis, wrap and justify settings, RTL state, and
 * hooks that measure each item and lay it out against a LayoutLine.
 */
package uz.myid.android.sdk;

import android.view.View;

import java.util.List;

public interface ChildLayoutContainer {
    void attachItem(int i, View view);

    int computeCrossSize(int i, int i2, int i3);

    int computeMainSize(int i, int i2, int i3);

    int getCrossAxisDirection();

    View getItemAt(int i);

    int getItemCount();

    int getItemMargin(View view);

    List getItems();

    int getJustifyMode();

    int getMainAxisDirection();

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    int getVisibleCount();

    int getWrapMode();

    boolean isLayoutRtl();

    void layoutItem(View view, int i, int i2, LayoutLine line);

    int measureItem(View view, int i, int i2);

    void setRecycler(LayoutLine line);
}
