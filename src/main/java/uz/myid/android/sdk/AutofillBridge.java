/*
 * Adapts the AutofillEventHandler callbacks onto the single AutofillManager given to the
 * constructor, which every method uses. Each callback forwards directly to one manager call.
 * Visibility changes go through AutofillVisibilityHelper, and only on API 27 and above.
 */
package uz.myid.android.sdk;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillBridge implements AutofillEventHandler {
    public final AutofillManager autofillManager;

    public AutofillBridge(AutofillManager autofillManager) {
        this.autofillManager = autofillManager;
    }

    @Override
    public void autofill(View view, int i, AutofillValue autofillValue) {
        // An autofill callback reports the new value to the manager as a value change and does
        // nothing else with the view.
        this.autofillManager.notifyValueChanged(view, i, autofillValue);
    }

    @Override
    public void notifyViewExited(View view, int i) {
        this.autofillManager.notifyViewExited(view, i);
    }

    @Override
    public void notifyViewEntered(View view, int i, Rect rect) {
        this.autofillManager.requestAutofill(view, i, rect);
    }

    @Override
    public void commit() {
        this.autofillManager.commit();
    }

    @Override
    public void notifyViewVisibilityChanged(View view, int i, boolean z) {
        // Below API level 27 visibility changes are dropped, and nothing reaches the manager.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillVisibilityHelper.INSTANCE.setVisibility(view, this.autofillManager, i, z);
        }
    }

    @Override
    public void notifyViewBoundsChanged(View view, int i, Rect rect) {
        this.autofillManager.notifyViewEntered(view, i, rect);
    }
}
