/*
 * Hides or shows a dropdown's frame, the dropdown and its column together. Hiding is posted to the
 * main looper and runs on a later message; showing runs at once.
 */
package uz.myid.android.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class DropdownGroupListener implements HiddenListener {
    private final ViewGroup frame;
    private final ViewGroup column;
    private final ViewGroup list;

    /**
     * Any null argument is skipped. The column is collapsed only when both list and column are
     * present, and only if list then has no visible child.
     */
    private static void hideAndCollapse(ViewGroup frame, View view, ViewGroup list, ViewGroup column) {
        if (frame != null) {
            ViewUtilsKt.hideAndReturn(frame);
        }
        if (view != null) {
            ViewUtilsKt.hideAndReturn(view);
        }
        if (list != null) {
            FormBuilder formBuilder = FormBuilder.INSTANCE;
            if (column != null) {
                formBuilder.hideIfNoneVisible(list, column);
            }
        }
    }

    public DropdownGroupListener(ViewGroup frame, ViewGroup column, ViewGroup list) {
        this.frame = frame;
        this.column = column;
        this.list = list;
    }

    @Override
    public void onHide(View view) {
        // A new Handler is made on each call. The lambda captures the view passed in, so that view
        // is hidden when the message runs.
        new Handler(Looper.getMainLooper()).post(() -> hideAndCollapse(frame, view, list, column));
    }

    @Override
    public void onShow(View view) {
        // Unlike hideAndCollapse, these calls pass the fields without null checks.
        ViewUtilsKt.show(frame);
        ViewUtilsKt.show(view);
        ViewUtilsKt.show(column);
    }
}
