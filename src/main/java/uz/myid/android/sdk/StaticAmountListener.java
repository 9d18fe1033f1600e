package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * onHide hides the view, then hides the column once formRow has no visible child. onShow shows
 * formRow and the column.
 */
public final class StaticAmountListener implements HiddenListener {
    private final ViewGroup formRow;
    private final ViewGroup column;

    public StaticAmountListener(ViewGroup formRow, ViewGroup column) {
        this.formRow = formRow;
        this.column = column;
    }

    @Override
    public void onHide(View view) {
        ViewUtilsKt.hideAndReturn(view);
        FormBuilder.INSTANCE.hideIfNoneVisible(formRow, column);
    }

    @Override
    public void onShow(View view) {
        ViewUtilsKt.show(view);
        ViewUtilsKt.show(formRow);
        ViewUtilsKt.show(column);
    }
}
