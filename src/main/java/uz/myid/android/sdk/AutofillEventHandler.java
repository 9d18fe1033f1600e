/*
 * Declares calls for filling a value into a view's virtual child, committing, and reporting that
 * child's bounds changes, entry, exit and visibility, keyed by view and virtual id.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillValue;

public interface AutofillEventHandler {
    void autofill(View view, int virtualId, AutofillValue value);

    void commit();

    void notifyViewBoundsChanged(View view, int virtualId, Rect bounds);

    void notifyViewEntered(View view, int virtualId, Rect bounds);

    void notifyViewExited(View view, int virtualId);

    void notifyViewVisibilityChanged(View view, int virtualId, boolean isVisible);
}
