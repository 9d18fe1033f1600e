/*
 * Routes row errors and hints into the shared error and hint views, with no input view to update.
 */
package uz.myid.android.sdk;

import android.widget.TextView;

public final class HintTextListener implements RowUpdateListener {
    private final TextView hintView;
    private final TextView errorView;

    public HintTextListener(TextView hintView, TextView errorView) {
        this.hintView = hintView;
        this.errorView = errorView;
    }

    /**
     * A null error hides the error view; any other string, even empty, is written and the view is
     * shown.
     */
    @Override
    public void onError(String str) {
        if (str != null) {
            this.errorView.setText(str);
            ViewUtilsKt.show(this.errorView);
            return;
        }
        ViewUtilsKt.hideAndReturn(this.errorView);
    }

    /**
     * An empty hint leaves the previous hint in place; a null hint would throw.
     */
    @Override
    public void onHint(String str) {
        if (str.length() > 0) {
            this.hintView.setText(str);
        }
    }
}
