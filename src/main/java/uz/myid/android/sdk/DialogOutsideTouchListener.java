/*
 * Touch listener for a dialog's window view. Touches inside the content bounds are ignored, and
 * touches outside them are copied and handed to Dialog.onTouchEvent. The content bounds are the
 * content view's position shifted by the left and top of the rect given at construction.
 */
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

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.mDialog = dialog;
        this.mLeftRect = rect.left;
        this.mTopRect = rect.top;
        // The scaled window touch slop is read once here and used only for the pre-28 relocation
        // below.
        this.mSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        int left = this.mLeftRect + content.getLeft();
        int right = content.getWidth() + left;
        int top = this.mTopRect + content.getTop();
        // Inside touches return false so the view handles them normally. Example: with rect left
        // 10, content left 0 and width 300, a touch counts as inside when 10 ≤ x < 310.
        if (new RectF(left, top, right, content.getHeight() + top).contains(event.getX(), event.getY())) {
            return false;
        }
        // A copy is sent, so the original event passed to the view is left unchanged.
        MotionEvent copy = MotionEvent.obtain(event);
        // ACTION_UP is rewritten to ACTION_OUTSIDE.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            copy.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a down event (action 0), overriding any ACTION_OUTSIDE
        // rewrite. It is placed one pixel past the slop above and to the left of the window. For
        // example, a slop of 24 gives the location (-25, -25).
        if (Build.VERSION.SDK_INT < 28) {
            copy.setAction(0);
            int slop = this.mSlop;
            copy.setLocation((-slop) - 1, (-slop) - 1);
        }
        view.performClick();
        return this.mDialog.onTouchEvent(copy);
    }
}
