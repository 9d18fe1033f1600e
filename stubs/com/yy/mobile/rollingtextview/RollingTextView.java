// Stand-in for RollingTextView (com.yy.mobile.rollingtextview; the library is not served here):
// a TextView; setText(text, animate) shows the new text, sliding it in when asked to animate, over
// the duration setAnimationDuration gives; addCharOrder keeps the characters the roll runs through.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RollingTextView extends AppCompatTextView {
    private long animationDuration = 300;
    private final StringBuilder charOrder = new StringBuilder();

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(CharSequence text, boolean animate) {
        setText(text);
        if (animate && getHeight() > 0) {
            animate().cancel();
            setTranslationY(getHeight());
            animate().translationY(0f).setDuration(animationDuration).start();
        }
    }

    public void setAnimationDuration(long duration) {
        animationDuration = duration;
    }

    public void addCharOrder(CharSequence orderList) {
        charOrder.append(orderList);
    }
}
