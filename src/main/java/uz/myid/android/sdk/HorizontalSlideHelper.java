/*
 * Slides a view left along the X axis. Sizes come from measured width plus left margin, and every
 * offset is applied as a negative translationX.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/**
 * 沿 X 轴向左平移视图的实现。
 */
public final class HorizontalSlideHelper extends SlideHelperBase {

    @Override
    public int measureWithMargin(View target, ViewGroup.MarginLayoutParams params) {
        return target.getMeasuredWidth() + params.leftMargin;
    }

    @Override
    public int getStartOffset() {
        return 0;
    }

    @Override
    public int getDirection() {
        return 2;
    }

    @Override
    public ViewPropertyAnimator animateOffset(View view, int offset) {
        return view.animate().translationX(-offset);
    }

    @Override
    public void setOffset(View view, int offset) {
        view.setTranslationX(-offset);
    }
}
