/*
 * A SeekBar that hands tinting and tick-mark drawing to a SeekBarHelper. The helper is created
 * after the theme check and then loads the XML attributes. The overridden drawable-state and draw
 * callbacks call the helper after the superclass, so tick marks are painted over the standard bar.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TintableSeekBar extends SeekBar {
    public final SeekBarHelper tintHelper;

    public TintableSeekBar(Context context, AttributeSet attributeSet) {
        // The two-argument constructor uses the seek bar style attribute as the default style.
        this(context, attributeSet, AttrIds.SEEK_BAR_STYLE);
    }

    public TintableSeekBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ThemeUtils2.checkAppCompatTheme(this, getContext());
        SeekBarHelper seekBarHelper = new SeekBarHelper(this);
        this.tintHelper = seekBarHelper;
        seekBarHelper.loadFromAttributes(attributeSet, defStyleAttr);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public void drawableStateChanged() {
        super.drawableStateChanged();
        this.tintHelper.refreshDrawableState();
    }

    @Override // android.widget.ProgressBar, android.view.View
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        this.tintHelper.jumpToCurrentState();
    }

    @Override // android.widget.ProgressBar, android.view.View
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.tintHelper.drawTickMarks(canvas);
    }
}
