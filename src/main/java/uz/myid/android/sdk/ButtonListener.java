/*
 * Keeps a button's column in step with the button. Hiding the button hides the whole column once
 * formRow has no visible child; showing it shows the column again, but not formRow.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;

public final class ButtonListener implements HiddenListener {
    private final ViewGroup column;
    private final ViewGroup formRow;

    public ButtonListener(ViewGroup column, ViewGroup formRow) {
        this.column = column;
        this.formRow = formRow;
    }

    @Override
    public void onHide(View view) {
        ViewUtilsKt.hideAndReturn(view);
        FormBuilder.INSTANCE.hideIfNoneVisible(formRow, column);
    }

    @Override
    public void onShow(View view) {
        ViewUtilsKt.show(view);
        ViewUtilsKt.show(column);
    }
}
