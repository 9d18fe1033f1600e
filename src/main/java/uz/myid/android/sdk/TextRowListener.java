/*
 * Routes the hint-input row's error and hint text into the shared views and switches the input's
 * text entry according to whether an error is present.
 */
package uz.myid.android.sdk;

import android.widget.TextView;

public final class TextRowListener implements RowUpdateListener {
    private final TextView hintView;
    private final TextView errorView;
    private final HintInputView edit;

    public TextRowListener(TextView hintView, TextView errorView, HintInputView edit) {
        this.hintView = hintView;
        this.errorView = errorView;
        this.edit = edit;
    }

    /**
     * A null error hides the error view; any non-null error is shown. setTextInputEnabled receives
     * true only for non-empty text, so both null and "" pass false.
     */
    @Override
    public void onError(String str) {
        if (str != null) {
            this.errorView.setText(str);
            ViewUtilsKt.show(this.errorView);
        } else {
            ViewUtilsKt.hideAndReturn(this.errorView);
        }
        this.edit.setTextInputEnabled(!(str == null || str.length() == 0));
    }

    /**
     * An empty hint keeps the earlier hint text; a null hint would throw.
     */
    @Override
    public void onHint(String str) {
        if (str.length() > 0) {
            this.hintView.setText(str);
        }
    }
}
