/*
 * Contract for a view element that exposes attributes, delegate, layout parameters, parent, child
 * count, state refresh and clearing, and a change-listener setter.
 */
package uz.myid.android.sdk;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface ScrollableView extends ItemSource {
    void clearState();

    Map getAttributes();

    ViewDelegate getDelegate();

    void refreshState();

    void requestLayout();

    void setOnChangeListener(Function1 function1);

    int getChildCount();

    LayoutParams getLayoutParams();

    ScrollableView getParentView();
}
