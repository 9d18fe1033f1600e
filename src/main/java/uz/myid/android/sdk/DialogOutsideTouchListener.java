package uz.myid.android.sdk;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

// Forwards touches outside the dialog content to the dialog as outside events.
public class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog mDialog;
    public final int mLeftRect;
    public final int mTopRect;
    public final int mSlop;

    /**
     * left and top of rect offset the content bounds within the touched view. mSlop is used to
     * place synthetic events outside the window.
     */
    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.mDialog = dialog;
        this.mLeftRect = rect.left;
        this.mTopRect = rect.top;
        this.mSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int left = this.mLeftRect + findViewById.getLeft();
        int width = findViewById.getWidth() + left;
        int top = this.mTopRect + findViewById.getTop();
        // Touches inside the content area, shifted by rect's left and top, are not consumed.
        if (new RectF(left, top, width, findViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The event is copied so the caller's event is not modified.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // 1 is ACTION_UP, which is rewritten to 4, ACTION_OUTSIDE.
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the copy becomes ACTION_DOWN just past the slop outside the top-left
        // corner. For example, slop 16 gives (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.mSlop;
            obtain.setLocation((-i) - 1, (-i) - 1);
        }
        view.performClick();
        return this.mDialog.onTouchEvent(obtain);
    }
}
