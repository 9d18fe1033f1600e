/*
 * Routes a limited text input's error and hint text into the shared views and puts the input into
 * an error state while a non-empty error is shown.
 */
package uz.myid.android.sdk;

import android.widget.TextView;

public final class LimitedTextRowListener implements RowUpdateListener {
    private final TextView hintView;
    private final TextView errorView;
    private final FormInputView textInput;

    public LimitedTextRowListener(TextView hintView, TextView errorView, FormInputView textInput) {
        this.hintView = hintView;
        this.errorView = errorView;
        this.textInput = textInput;
    }

    /**
     * A null error hides the error view; any non-null error is shown. setErrorState receives true
     * only for non-empty text, so "" shows an empty error line with no error state.
     */
    @Override
    public void onError(String str) {
        if (str != null) {
            this.errorView.setText(str);
            ViewUtilsKt.show(this.errorView);
        } else {
            ViewUtilsKt.hideAndReturn(this.errorView);
        }
        this.textInput.setErrorState(!(str == null || str.length() == 0));
    }

    /**
     * Empty hints are ignored; a null hint would throw.
     */
    @Override
    public void onHint(String str) {
        if (str.length() > 0) {
            this.hintView.setText(str);
        }
    }
}
