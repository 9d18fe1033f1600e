// Stand-in for RollingTextView (com.yy.mobile.rollingtextview; the library is not served here):
// a TextView; setText(text, animate) shows the new text, sliding it in when asked to animate.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RollingTextView extends AppCompatTextView {
    private static final long DURATION_MS = 300;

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
            animate().translationY(0f).setDuration(DURATION_MS).start();
        }
    }
}
